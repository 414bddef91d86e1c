/*
 * Inflates a language-selection layout and ties it to a chip group, five chips, a proceed button,
 * a status text and a circular progress indicator. inflate builds the layout from resources and
 * calls bind. bind finds the nine children in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The ConstraintLayout root stays private and is reached
 * through getRoot. Callers need the three-argument inflate, because no parentless overload exists
 * here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvera.easyway.R;

import androidx.viewbinding.ViewBindings;

public final class LanguageSelectBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ChipGroup chipGroup;
   @NonNull
   public final Chip de;
   @NonNull
   public final Chip en;
   @NonNull
   public final Chip es;
   @NonNull
   public final Chip fr;
   @NonNull
   public final Chip it;
   @NonNull
   public final Button proceedButton;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final CircularProgressIndicator waitingNextStep;

   private LanguageSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup, @NonNull Chip de, @NonNull Chip en, @NonNull Chip es, @NonNull Chip fr, @NonNull Chip it, @NonNull Button proceedButton, @NonNull TextView statusText, @NonNull CircularProgressIndicator waitingNextStep) {
      this.rootView = rootView;
      this.chipGroup = chipGroup;
      this.de = de;
      this.en = en;
      this.es = es;
      this.fr = fr;
      this.it = it;
      this.proceedButton = proceedButton;
      this.statusText = statusText;
      this.waitingNextStep = waitingNextStep;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout's own root. That root is what
      // bind searches and casts, and attaching happens by hand below.
      View root = inflater.inflate(R.layout.fragment_select_mic_language, parent, false);
      // parent must be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static LanguageSelectBinding bind(@NonNull View rootView) {
      // Lookups run chip group first, then de, en, es, fr, it, proceed, textView26 and
      // waiting_next_step. The first miss ends the chain with id pointing at that view.
      int id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup != null) {
         id = R.id.de;
         // Each chip is looked up from rootView and not from the chip group. A chip is found
         // wherever it sits under the root, and a missing chip fails bind even when the group is
         // present.
         Chip de = (Chip) ViewBindings.findChildViewById(rootView, id);
         if (de != null) {
            id = R.id.en;
            Chip en = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (en != null) {
               id = R.id.es;
               Chip es = (Chip) ViewBindings.findChildViewById(rootView, id);
               if (es != null) {
                  id = R.id.fr;
                  Chip fr = (Chip) ViewBindings.findChildViewById(rootView, id);
                  if (fr != null) {
                     id = R.id.it;
                     Chip it = (Chip) ViewBindings.findChildViewById(rootView, id);
                     if (it != null) {
                        id = R.id.proceed;
                        Button proceedButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (proceedButton != null) {
                           id = R.id.textView26;
                           TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                           if (statusText != null) {
                              id = R.id.waiting_next_step;
                              CircularProgressIndicator waitingNextStep = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                              if (waitingNextStep != null) {
                                 // The cast requires the layout's root to be a ConstraintLayout,
                                 // otherwise ClassCastException is thrown after all the lookups
                                 // have succeeded.
                                 return new LanguageSelectBinding((ConstraintLayout)rootView, chipGroup, de, en, es, fr, it, proceedButton, statusText, waitingNextStep);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id still holds the ID of the lookup that returned null. If only waiting_next_step is
      // absent, for example, the message names waiting_next_step.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
