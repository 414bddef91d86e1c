/*
 * Wraps the welcome activity layout, whose root must be a CoordinatorLayout holding a help overlay
 * and an included welcome content layout. bind checks for the help overlay first and then for the
 * content root, which it hands to WelcomeContentBinding.bind. A missing view in either layout
 * therefore stops binding with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class WelcomeActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, cast once in bind and exposed publicly.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RelativeLayout helpOverlay;

  /**
   * bind either passes a non-null value here or throws before construction.
   */
  @Nullable
  public final WelcomeContentBinding welcomeContent;

  private WelcomeActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout root, @NonNull RelativeLayout helpOverlay,
      @Nullable WelcomeContentBinding welcomeContent) {
    this.rootView = rootView;
    this.root = root;
    this.helpOverlay = helpOverlay;
    this.welcomeContent = welcomeContent;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a parent's layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // even if its children exist.
    CoordinatorLayout root = (CoordinatorLayout) rootView;

    @IdRes int help_overlay = R.id.help_overlay;
    @Nullable RelativeLayout helpOverlay = ViewFinder.findChildView(rootView, help_overlay);
    if (helpOverlay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(help_overlay)));
    }

    @IdRes int welcome_content = R.id.welcome_content;
    // The null start value is replaced on the found branch; the other branch throws, so null is
    // never stored.
    @Nullable WelcomeContentBinding welcome_content_binding = null;
    @Nullable View welcome_contentView = ViewFinder.findChildView(rootView, welcome_content);
    if (welcome_contentView != null) {
      welcome_content_binding = WelcomeContentBinding.bind(welcome_contentView);
    } else {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(welcome_content)));
    }

    return new WelcomeActivityBinding((CoordinatorLayout) rootView, root, helpOverlay,
        welcome_content_binding);
  }
}
