/*
 * Ties a player layout, rooted at a LinearLayout, to three circular buttons and a station label.
 * The static bind method finds each child by resource ID, passes the results to the private
 * constructor, and throws as soon as one child is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import androidx.viewbinding.ViewBindings;

public final class CabinPlayerBinding {
   @NonNull
   public final CabinCircularButton btnNext;
   @NonNull
   public final CabinCircularButton btnPlayPause;
   @NonNull
   public final CabinCircularButton btnPrevious;
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView lblStation;

   private CabinPlayerBinding(@NonNull LinearLayout rootView, @NonNull CabinCircularButton btnNext, @NonNull CabinCircularButton btnPlayPause, @NonNull CabinCircularButton btnPrevious, @NonNull TextView stationLabel) {
      this.rootView = rootView;
      this.btnNext = btnNext;
      this.btnPlayPause = btnPlayPause;
      this.btnPrevious = btnPrevious;
      this.lblStation = stationLabel;
   }

   @NonNull
   public static CabinPlayerBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup so that it always holds the ID being searched for.
      // Lookups run in the order next, play/pause, previous, station label, and they stop at the
      // first null.
      int id = R.id.btn_next;
      CabinCircularButton btnNext = (CabinCircularButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext != null) {
         id = R.id.btn_play_pause;
         CabinCircularButton btnPlayPause = (CabinCircularButton) ViewBindings.findChildViewById(rootView, id);
         if (btnPlayPause != null) {
            id = R.id.btn_previous;
            CabinCircularButton btnPrevious = (CabinCircularButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious != null) {
               id = R.id.lbl_station;
               TextView stationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (stationLabel != null) {
                  // The cast requires the root to be a LinearLayout. Any other root type throws
                  // ClassCastException here, even when all four children are found.
                  return new CabinPlayerBinding((LinearLayout)rootView, btnNext, btnPlayPause, btnPrevious, stationLabel);
               }
            }
         }
      }

      // This line is reached only when a lookup returned null, and id still holds that view's ID.
      // For example, if btn_play_pause is absent, the message names btn_play_pause and not
      // btn_previous, because the chain stopped there.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
