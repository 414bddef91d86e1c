/*
 * Gives typed access to the twelve views of a skill screen layout: five buttons, a nested layout,
 * a guideline, two images, a scroll view and two texts. bind finds every view by id with
 * ViewFinder and throws as soon as one is missing, so a returned binding has no null fields.
 * inflate creates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.Button;
import views.ViewFinder;

public final class SkillBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChecks;

  @NonNull
  public final Button btnDranoBexBrowseThings;

  /**
   * The only button typed as MaterialButton; the other four use the Button widget imported from
   * meltaren.reply.eu.widgets, so its cast in bind differs.
   */
  @NonNull
  public final MaterialButton btnDranoBexPrivacyPolicy;

  @NonNull
  public final Button btnMyCommunity;

  @NonNull
  public final Button btnMyIveco;

  @NonNull
  public final ConstraintLayout comingSoon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView99;

  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView4;

  private SkillBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChecks,
      @NonNull Button btnDranoBexBrowseThings, @NonNull MaterialButton btnDranoBexPrivacyPolicy,
      @NonNull Button btnMyCommunity, @NonNull Button btnMyIveco,
      @NonNull ConstraintLayout comingSoon, @NonNull Guideline guideline,
      @NonNull ImageView imageView9, @NonNull ImageView imageView99,
      @NonNull ScrollView scrollView5, @NonNull TextView textView25, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnChecks = btnChecks;
    this.btnDranoBexBrowseThings = btnDranoBexBrowseThings;
    this.btnDranoBexPrivacyPolicy = btnDranoBexPrivacyPolicy;
    this.btnMyCommunity = btnMyCommunity;
    this.btnMyIveco = btnMyIveco;
    this.comingSoon = comingSoon;
    this.guideline = guideline;
    this.imageView9 = imageView9;
    this.imageView99 = imageView99;
    this.scrollView5 = scrollView5;
    this.textView25 = textView25;
    this.textView4 = textView4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all twelve ids; the lookups run in field order
   * and stop at the first gap.
   */
  @NonNull
  public static SkillBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first required view that is missing.
    int id;
    missingId: {
      // The same store-id, look-up, break-on-null step repeats for each of the twelve views, so
      // making another view required means adding one such step and a constructor argument.
      id = R.id.btn_checks;
      Button btnChecks = (Button) ViewFinder.find(rootView, id);
      if (btnChecks == null) {
        break missingId;
      }

      id = R.id.btn_driver_pal_browse_things;
      Button btnDranoBexBrowseThings = (Button) ViewFinder.find(rootView, id);
      if (btnDranoBexBrowseThings == null) {
        break missingId;
      }

      id = R.id.btn_driver_pal_privacy_policy;
      // If a view with this id exists but is not a MaterialButton, the cast throws
      // ClassCastException instead of the missing-view exception.
      MaterialButton btnDranoBexPrivacyPolicy = (MaterialButton) ViewFinder.find(rootView, id);
      if (btnDranoBexPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_my_community;
      Button btnMyCommunity = (Button) ViewFinder.find(rootView, id);
      if (btnMyCommunity == null) {
        break missingId;
      }

      id = R.id.btn_my_iveco;
      Button btnMyIveco = (Button) ViewFinder.find(rootView, id);
      if (btnMyIveco == null) {
        break missingId;
      }

      id = R.id.coming_soon;
      // A nested ConstraintLayout inside the root; it is looked up like the leaf views and is
      // required too.
      ConstraintLayout comingSoon = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (comingSoon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewFinder.find(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imageView99;
      ImageView imageView99 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView99 == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = (ScrollView) ViewFinder.find(rootView, id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = (TextView) ViewFinder.find(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewFinder.find(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, so every field of the new binding is
      // non-null.
      return new SkillBinding((ConstraintLayout) rootView, btnChecks, btnDranoBexBrowseThings,
          btnDranoBexPrivacyPolicy, btnMyCommunity, btnMyIveco, comingSoon, guideline, imageView9,
          imageView99, scrollView5, textView25, textView4);
    }
    // Example: if only imageView99 and textView4 are absent, the block is left at imageView99, so
    // the message names that id and textView4 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment stays false so that bind receives the inflated root instead of the parent; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_driver_pal_skill, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
