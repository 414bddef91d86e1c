/*
 * Wraps an already inflated view in typed references to its continue button, included error
 * dialog, tab indicator and swipe view pager. The class offers only bind, so callers inflate the
 * layout themselves. bind checks the four ids in order and binds the error dialog's
 * ErrorDialogBinding as soon as its view is found. If a view is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.OptSwipeViewPager;

import views.ViewFinder;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class DcAssociationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ErrorDialogBinding dcAssociationError;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final OptSwipeViewPager viewPager;

  private DcAssociationBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button continueButton,
      @NonNull final ErrorDialogBinding dcAssociationError, @NonNull final TabLayout indicator,
      @NonNull final OptSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.continueBtn = continueButton;
    this.dcAssociationError = dcAssociationError;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DcAssociationBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order continue_btn, dc_association_error, indicator, view_pager. If both
    // indicator and view_pager are absent, id still holds indicator when the break fires, so only
    // indicator is named.
    missingId: {
      id = R.id.continue_btn;
      final Button continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dc_association_error;
      final ErrorDialogBinding dcAssociationError;
      final View dcAssociationError$ = ViewFinder.findChildViewById(rootView, id);
      if (dcAssociationError$ == null) {
        break missingId;
      }
      // The nested binding is created before the remaining checks, so ErrorDialogBinding.bind has
      // already run on the include even when a later view turns out to be missing.
      dcAssociationError = ErrorDialogBinding.bind(dcAssociationError$);

      id = R.id.indicator;
      final TabLayout indicator = ViewFinder.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      final OptSwipeViewPager viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DcAssociationBinding((ConstraintLayout) rootView, continueButton,
          dcAssociationError, indicator, viewPager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
