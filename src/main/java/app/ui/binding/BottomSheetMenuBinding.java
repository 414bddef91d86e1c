/*
 * Abstract data-binding base for the bottom sheet menu layout, holding final references to
 * nineteen of its views. The parameterless inflate and bind each delegate to an overload that
 * takes a binding component, passing the DataBindingUtil default. Those overloads call the
 * ViewDataBinding helpers with the menu_bottom_sheet_dialog layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetMenuBinding extends ViewDataBinding {
  public final TextView aboutText;

  public final TextView appSettingsText;

  public final TextView bundleUpdateText;

  public final View divider;

  public final TextView feedbackText;

  public final View handle;

  public final TextView homeText;

  public final AppCompatImageView imgBadge;

  public final AppCompatImageView imgBell;

  /**
   * Root of the menu; the subclass fills it from binding slot 0, the inflated root itself.
   */
  public final LinearLayout rootLayout;

  public final TextView logoutText;

  public final TextView manageConnectionsText;

  public final NestedScrollView nestedScroll;

  public final ConstraintLayout notificationsLayout;

  public final TextView tcText;

  public final TextView userEmailText;

  public final TextView userInitialsText;

  public final TextView userNameSurnameText;

  public final TextView userSettingsText;

  /**
   * Each field is assigned once here; many share the TextView type, so arguments passed in the
   * wrong order still compile but bind the wrong view.
   */
  protected BottomSheetMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutText, TextView appSettingsText, TextView bundleUpdateText, View divider,
      TextView feedbackText, View handle, TextView homeText, AppCompatImageView imgBadge,
      AppCompatImageView imgBell, LinearLayout rootLayout, TextView logoutText,
      TextView manageConnectionsText, NestedScrollView nestedScroll,
      ConstraintLayout notificationsLayout, TextView tcText, TextView userEmailText,
      TextView userInitialsText, TextView userNameSurnameText, TextView userSettingsText) {
    // _localFieldCount tells the base class how many observable local fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutText = aboutText;
    this.appSettingsText = appSettingsText;
    this.bundleUpdateText = bundleUpdateText;
    this.divider = divider;
    this.feedbackText = feedbackText;
    this.handle = handle;
    this.homeText = homeText;
    this.imgBadge = imgBadge;
    this.imgBell = imgBell;
    this.rootLayout = rootLayout;
    this.logoutText = logoutText;
    this.manageConnectionsText = manageConnectionsText;
    this.nestedScroll = nestedScroll;
    this.notificationsLayout = notificationsLayout;
    this.tcText = tcText;
    this.userEmailText = userEmailText;
    this.userInitialsText = userInitialsText;
    this.userNameSurnameText = userNameSurnameText;
    this.userSettingsText = userSettingsText;
  }

  public static BottomSheetMenuBinding inflate(LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMenuBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attach false, so the returned binding's root is not yet in any
    // hierarchy and the caller must add it.
    return ViewDataBinding.<BottomSheetMenuBinding>inflateInternal(inflater, com.dorvera.easyway.R.layout.menu_bottom_sheet_dialog, null, false, component);
  }

  public static BottomSheetMenuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMenuBinding bind(View view, Object component) {
    // ViewDataBinding.bind returns a general binding for the given layout id; the cast requires
    // that view to have been inflated from menu_bottom_sheet_dialog.
    return (BottomSheetMenuBinding)ViewDataBinding.bind(component, view, com.dorvera.easyway.R.layout.menu_bottom_sheet_dialog);
  }
}
