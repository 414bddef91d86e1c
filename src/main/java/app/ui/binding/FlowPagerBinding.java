/*
 * Holds direct references to the eight required children of a pager flow screen. bind takes an
 * already inflated view whose root must be a ConstraintLayout, because it is cast to one. bind
 * looks up each child in a fixed order and throws, naming the first id that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.OptSwipeViewPager;
import views.ViewFinder;

public final class FlowPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialButton continueBtnBlack;

  /**
   * Comes from R.id.indicator.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton insertVinBtn;

  @NonNull
  public final MaterialButton openDriverCarBtn;

  /**
   * Comes from R.id.qr_code_open_tutorial_tv.
   */
  @NonNull
  public final TextView qrCodeOpenTutorialTv;

  /**
   * The cast in bind throws ClassCastException if the view with id view_pager is not an
   * OptSwipeViewPager.
   */
  @NonNull
  public final OptSwipeViewPager viewPager;

  /**
   * The constructor's parameter names differ from the field names (continueButton goes to
   * continueBtn, indicator to tabLayout, tutorialText to qrCodeOpenTutorialTv). Values are matched
   * by position only.
   */
  private FlowPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull MaterialButton continueButton,
      @NonNull MaterialButton continueButtonBlack, @NonNull TabLayout indicator,
      @NonNull MaterialButton insertVinButton, @NonNull MaterialButton openDriverCarButton,
      @NonNull TextView tutorialText, @NonNull OptSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.continueBtn = continueButton;
    this.continueBtnBlack = continueButtonBlack;
    this.tabLayout = indicator;
    this.insertVinBtn = insertVinButton;
    this.openDriverCarBtn = openDriverCarButton;
    this.qrCodeOpenTutorialTv = tutorialText;
    this.viewPager = viewPager;
  }

  /**
   * For example, if bottom_buttons is found but continue_btn is not, id still holds
   * R.id.continue_btn at the break, and the exception names that id.
   */
  @NonNull
  public static FlowPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_btn_black;
      MaterialButton continueButtonBlack = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (continueButtonBlack == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = (TabLayout) ViewFinder.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.insert_vin_btn;
      MaterialButton insertVinButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (insertVinButton == null) {
        break missingId;
      }

      id = R.id.open_driver_car_btn;
      MaterialButton openDriverCarButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (openDriverCarButton == null) {
        break missingId;
      }

      id = R.id.qr_code_open_tutorial_tv;
      TextView tutorialText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      OptSwipeViewPager viewPager = (OptSwipeViewPager) ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every child was found, but the root cast can still fail if the layout's root is not a
      // ConstraintLayout.
      return new FlowPagerBinding((ConstraintLayout) rootView, bottomButtons, continueButton,
          continueButtonBlack, indicator, insertVinButton, openDriverCarButton, tutorialText,
          viewPager);
    }
    // Converts the numeric id to its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
