/*
 * Ties a row rooted at a LinearLayout to a switch and two text views. bind finds each child by ID
 * and passes them to the private constructor. It throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dorvera.easyway.R;

import androidx.viewbinding.ViewBindings;

public final class ScheduleSwitchBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final SwitchMaterial scheduleSwitch;
   @NonNull
   public final TextView titleText;

   /**
    * The parameter order (switch, title, description) differs from the field declaration order.
    * Only the call in bind relies on it.
    */
   private ScheduleSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial scheduleSwitch, @NonNull TextView titleText, @NonNull TextView descriptionText) {
      this.rootView = rootView;
      this.descriptionText = descriptionText;
      this.scheduleSwitch = scheduleSwitch;
      this.titleText = titleText;
   }

   @NonNull
   public static ScheduleSwitchBinding bind(@NonNull View rootView) {
      // The lookup order is switch_schedule, then textView17, then textView18, and the chain stops
      // at the first null.
      int id = R.id.switch_schedule;
      SwitchMaterial scheduleSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (scheduleSwitch != null) {
         id = R.id.textView17;
         TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.textView18;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
               // The cast requires the root to be a LinearLayout.
               return new ScheduleSwitchBinding((LinearLayout)rootView, scheduleSwitch, titleText, descriptionText);
            }
         }
      }

      // Only reached after a failed lookup, with id holding that view's ID.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
