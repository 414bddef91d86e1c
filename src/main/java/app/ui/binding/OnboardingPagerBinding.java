/*
 * Gathers the onboarding pager's Alexa button, tab indicator and ViewPager2 from an existing root,
 * failing with a NullPointerException that names the first id not found. Only bind is provided, so
 * the caller must inflate the layout first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class OnboardingPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button alexaButton;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingPagerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button alexaButton, @NonNull final TabLayout indicator,
      @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.alexaButton = alexaButton;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static OnboardingPagerBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order alexa_btn, indicator, view_pager, which decides which id is
      // reported when several are absent.
      id = R.id.alexa_btn;
      final Button alexaButton = ViewFinder.findViewById(rootView, id);
      if (alexaButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      final TabLayout indicator = ViewFinder.findViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      final ViewPager2 viewPager = ViewFinder.findViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than a ConstraintLayout throws
      // ClassCastException after all three lookups succeed.
      return new OnboardingPagerBinding((ConstraintLayout) rootView, alexaButton, indicator,
          viewPager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
