/*
 * Binds the section screen to four buttons, a guideline, two images and a scroll view, all of them
 * required. inflate always inflates with attach set to false. When attachToParent is true it adds
 * the root to the parent itself, then delegates to bind. bind finds the views in declaration order
 * and stops at the first missing one, throwing with that view's resource name. The root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.Button;

import views.ViewFinder;

public final class DranoBexSectionBinding {

  private final ConstraintLayout rootView;

  public final Button btnGettingStarted;

  public final Button btnSkills;

  public final Button btnSkills2;

  public final Button btnUpdateMic;

  public final Guideline guideline;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ScrollView scrollView;

  private DranoBexSectionBinding(ConstraintLayout rootView,
      Button btnGettingStarted, Button btnSkills, Button btnSkills2,
      Button btnUpdateMic, Guideline guideline, ImageView icon1,
      ImageView icon2, ScrollView scrollView) {
    this.rootView = rootView;
    this.btnGettingStarted = btnGettingStarted;
    this.btnSkills = btnSkills;
    this.btnSkills2 = btnSkills2;
    this.btnUpdateMic = btnUpdateMic;
    this.guideline = guideline;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.scrollView = scrollView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DranoBexSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent size the layout params while leaving attachment to the
    // explicit addView below. This way bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_driver_pal_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DranoBexSectionBinding bind(View rootView) {
    int id;
    // id is reassigned before each search. For example, if btnSkills2 is absent, the break happens
    // with id set to R.id.btn_driver_pal_skills2 and the later searches never run.
    missingId: {
      id = R.id.btn_driver_pal_getting_started;
      Button btnGettingStarted = ViewFinder.findChildView(rootView, id);
      if (btnGettingStarted == null) {
        break missingId;
      }

      id = R.id.btn_driver_pal_skills;
      Button btnSkills = ViewFinder.findChildView(rootView, id);
      if (btnSkills == null) {
        break missingId;
      }

      id = R.id.btn_driver_pal_skills2;
      Button btnSkills2 = ViewFinder.findChildView(rootView, id);
      if (btnSkills2 == null) {
        break missingId;
      }

      id = R.id.btn_driver_pal_update_mic;
      Button btnUpdateMic = ViewFinder.findChildView(rootView, id);
      if (btnUpdateMic == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewFinder.findChildView(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView icon1 = ViewFinder.findChildView(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.imageView99;
      ImageView icon2 = ViewFinder.findChildView(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView = ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root of another type fails with a
      // ClassCastException instead of the missing-view exception.
      return new DranoBexSectionBinding((ConstraintLayout) rootView, btnGettingStarted, btnSkills,
          btnSkills2, btnUpdateMic, guideline, icon1, icon2, scrollView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
