/*
 * Inflates or wraps the fragment_ans_section layout. It holds a contacts button, five step
 * containers each with its own nested binding, an error panel, five StepViews joined by four
 * connector lines, and two Groups. inflate hands the new root to bind, which looks up all eighteen
 * children by id in a fixed order and binds each included container as soon as its view is found.
 * If a child is absent, it throws a NullPointerException naming the first missing id. The fields
 * are set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.StepView;

import views.ViewFinder;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class FragmentAnsSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContacts;

  // Each of the five step containers is typed by its own nested binding class, so they are not
  // interchangeable and each is bound from its own include.
  @NonNull
  public final DossierInfoBinding containerStep1;

  @NonNull
  public final PhoneConfirmStepBinding containerStep2;

  @NonNull
  public final GdprConsentBinding containerStep3;

  @NonNull
  public final ChronometerBinding containerStep4;

  @NonNull
  public final Step5Binding containerStep5;

  @NonNull
  public final ErrorDescriptionBinding error;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final StepView step1;

  @NonNull
  public final StepView step2;

  @NonNull
  public final StepView step3;

  @NonNull
  public final StepView step4;

  @NonNull
  public final StepView step5;

  @NonNull
  public final Group stepsAndLinesView;

  @NonNull
  public final Group stepsViews;

  private FragmentAnsSectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnContacts, @NonNull final DossierInfoBinding containerStep1,
      @NonNull final PhoneConfirmStepBinding containerStep2,
      @NonNull final GdprConsentBinding containerStep3,
      @NonNull final ChronometerBinding containerStep4, @NonNull final Step5Binding containerStep5,
      @NonNull final ErrorDescriptionBinding error, @NonNull final View line1,
      @NonNull final View line2, @NonNull final View line3, @NonNull final View line4,
      @NonNull final StepView step1, @NonNull final StepView step2, @NonNull final StepView step3,
      @NonNull final StepView step4, @NonNull final StepView step5,
      @NonNull final Group stepsAndLinesView, @NonNull final Group stepsViews) {
    this.rootView = rootView;
    this.btnContacts = btnContacts;
    this.containerStep1 = containerStep1;
    this.containerStep2 = containerStep2;
    this.containerStep3 = containerStep3;
    this.containerStep4 = containerStep4;
    this.containerStep5 = containerStep5;
    this.error = error;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
    this.stepsAndLinesView = stepsAndLinesView;
    this.stepsViews = stepsViews;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnsSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // still returning the layout root, which bind needs; attaching happens below. A null parent
    // with attachToParent true throws NullPointerException at addView.
    final View root = inflater.inflate(R.layout.fragment_ans_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnsSectionBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order of lookups decides which id is reported. For a layout missing both step3 and
    // steps_views, id still holds step3 at the break, since checking stops at the first gap.
    missingId: {
      id = R.id.btnContacts;
      final MaterialButton btnContacts = ViewFinder.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.container_step1;
      final DossierInfoBinding containerStep1;
      final View containerStep1$ = ViewFinder.findChildViewById(rootView, id);
      if (containerStep1$ == null) {
        break missingId;
      }
      // Included containers are bound right after their lookup, so the nested bind calls for
      // earlier steps have already run if a later view turns out to be missing.
      containerStep1 = DossierInfoBinding.bind(containerStep1$);

      id = R.id.container_step2;
      final PhoneConfirmStepBinding containerStep2;
      final View containerStep2$ = ViewFinder.findChildViewById(rootView, id);
      if (containerStep2$ == null) {
        break missingId;
      }
      containerStep2 = PhoneConfirmStepBinding.bind(containerStep2$);

      id = R.id.container_step3;
      final GdprConsentBinding containerStep3;
      final View containerStep3$ = ViewFinder.findChildViewById(rootView, id);
      if (containerStep3$ == null) {
        break missingId;
      }
      containerStep3 = GdprConsentBinding.bind(containerStep3$);

      id = R.id.container_step4;
      final ChronometerBinding containerStep4;
      final View containerStep4$ = ViewFinder.findChildViewById(rootView, id);
      if (containerStep4$ == null) {
        break missingId;
      }
      containerStep4 = ChronometerBinding.bind(containerStep4$);

      id = R.id.container_step5;
      final Step5Binding containerStep5;
      final View containerStep5$ = ViewFinder.findChildViewById(rootView, id);
      if (containerStep5$ == null) {
        break missingId;
      }
      containerStep5 = Step5Binding.bind(containerStep5$);

      id = R.id.error;
      final ErrorDescriptionBinding error;
      final View error$ = ViewFinder.findChildViewById(rootView, id);
      if (error$ == null) {
        break missingId;
      }
      error = ErrorDescriptionBinding.bind(error$);

      // line1 to line4 come from the ids line1_2, line2_3, line3_4 and line4_5, so field names and
      // ids do not match one to one.
      id = R.id.line1_2;
      final View line1 = ViewFinder.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2_3;
      final View line2 = ViewFinder.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3_4;
      final View line3 = ViewFinder.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4_5;
      final View line4 = ViewFinder.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.step1;
      final StepView step1 = ViewFinder.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      final StepView step2 = ViewFinder.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      final StepView step3 = ViewFinder.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      final StepView step4 = ViewFinder.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      final StepView step5 = ViewFinder.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      // Both Groups are looked up like any other child; which views each group covers is not set
      // in this class.
      id = R.id.steps_and_lines_view;
      final Group stepsAndLinesView = ViewFinder.findChildViewById(rootView, id);
      if (stepsAndLinesView == null) {
        break missingId;
      }

      id = R.id.steps_views;
      final Group stepsViews = ViewFinder.findChildViewById(rootView, id);
      if (stepsViews == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here instead of returning a binding.
      return new FragmentAnsSectionBinding((ConstraintLayout) rootView, btnContacts,
          containerStep1, containerStep2, containerStep3, containerStep4, containerStep5, error,
          line1, line2, line3, line4, step1, step2, step3, step4, step5, stepsAndLinesView,
          stepsViews);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
