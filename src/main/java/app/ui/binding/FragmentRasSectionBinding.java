/*
 * Inflates or wraps the fragment_ras_section layout and exposes an included loading layout, a
 * swipe view pager and a motion switch as typed fields. inflate hands the new root to bind. bind
 * checks loading, ras_view_pager and switch_ras_tabs in that order and binds the loading include
 * with LoadingBinding.bind. If a view is absent, it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.OptSwipeViewPager;
import meltaren.reply.eu.widgets.SUPMotionSwitch;

import views.ViewFinder;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class FragmentRasSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // The field is named loadingBinding but is looked up under the id loading.
  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final OptSwipeViewPager rasViewPager;

  @NonNull
  public final SUPMotionSwitch switchRasTabs;

  private FragmentRasSectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LoadingBinding loadingBinding, @NonNull final OptSwipeViewPager rasViewPager,
      @NonNull final SUPMotionSwitch switchRasTabs) {
    this.rootView = rootView;
    this.loadingBinding = loadingBinding;
    this.rasViewPager = rasViewPager;
    this.switchRasTabs = switchRasTabs;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRasSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout params here. It is attached below when asked, and in that
    // case it must be non-null.
    final View root = inflater.inflate(R.layout.fragment_ras_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRasSectionBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If loading is found but ras_view_pager is absent, LoadingBinding.bind has already run before
    // the exception names ras_view_pager.
    missingId: {
      id = R.id.loading;
      final LoadingBinding loadingBinding;
      final View loadingBinding$ = ViewFinder.findChildViewById(rootView, id);
      if (loadingBinding$ == null) {
        break missingId;
      }
      loadingBinding = LoadingBinding.bind(loadingBinding$);

      id = R.id.ras_view_pager;
      final OptSwipeViewPager rasViewPager = ViewFinder.findChildViewById(rootView, id);
      if (rasViewPager == null) {
        break missingId;
      }

      id = R.id.switch_ras_tabs;
      final SUPMotionSwitch switchRasTabs = ViewFinder.findChildViewById(rootView, id);
      if (switchRasTabs == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentRasSectionBinding((ConstraintLayout) rootView, loadingBinding,
          rasViewPager, switchRasTabs);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
