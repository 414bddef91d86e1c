/*
 * Binds the app wizard layout. inflate builds the activity_app_wizard tree detached, optionally
 * adds it to a parent, and passes the root to bind. bind looks up six views by id in a fixed
 * order: close image, two guidelines, tab indicator, loading include and view pager. It sets id
 * before each lookup, so the error names the first view that is missing. The loading view is
 * handed to LoadingBinding.bind and the resulting nested binding is stored, so callers reach its
 * children through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class AppWizardBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeWizardImage;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final TabLayout indicator;

  /**
   * Nested binding for the included loading layout, built from the view found under the loading
   * id.
   */
  public final LoadingBinding loading;

  public final ViewPager viewPager;

  private AppWizardBinding(ConstraintLayout rootView,
      ImageView closeWizardImage, Guideline guidelineStart,
      Guideline guidelineEnd, TabLayout indicator, LoadingBinding loading,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.closeWizardImage = closeWizardImage;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.indicator = indicator;
    this.loading = loading;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppWizardBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and attachToParent is false, which
    // keeps addView from being reached with a null parent.
    return inflate(inflater, null, false);
  }

  public static AppWizardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; with true LayoutInflater would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_app_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppWizardBinding bind(View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.close_wizard;
      ImageView closeWizardImage = (ImageView) ViewFinder.findChildView(rootView, R.id.close_wizard);
      if (closeWizardImage == null) {
        break missingId;
      }
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }
      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }
      id = R.id.indicator;
      TabLayout indicator = (TabLayout) ViewFinder.findChildView(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.loading;
      View loading = ViewFinder.findChildView(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }
      // Called only after the null check, so LoadingBinding.bind never receives null; id still
      // names loading until the pager lookup reassigns it.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);
      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewFinder.findChildView(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // guideline1 and guideline2 fill guidelineStart and guidelineEnd in that order; the root is
      // cast to ConstraintLayout only here, after every lookup has succeeded.
      return new AppWizardBinding((ConstraintLayout) rootView, closeWizardImage, guideline1,
          guideline2, indicator, binding_loading, viewPager);
    }
    // Reached only through a break; getResourceName turns the id saved before the failed lookup
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
