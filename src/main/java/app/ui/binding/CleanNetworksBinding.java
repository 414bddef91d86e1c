/*
 * Inflates a network-list screen and ties it to its children: two buttons, a LinearLayout
 * container, a Wi-Fi-disabled label, a RecyclerView and a TextView. Both inflate overloads end in
 * bind, which resolves the children by ID into the final fields. bind fails with a
 * NullPointerException that names the first missing ID. The ConstraintLayout root stays private
 * and is reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

import androidx.viewbinding.ViewBindings;

public final class CleanNetworksBinding {
   @NonNull
   public final Button btnContinue;
   @NonNull
   public final Button btnWifiSettings;
   @NonNull
   public final LinearLayout networkList;
   @NonNull
   public final TextView wifiDisabledLabel;
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView networksRecycler;
   @NonNull
   public final TextView emptyText;

   private CleanNetworksBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue, @NonNull Button btnWifiSettings, @NonNull LinearLayout networkList, @NonNull TextView wifiDisabledLabel, @NonNull RecyclerView networksRecycler, @NonNull TextView emptyText) {
      this.rootView = rootView;
      this.btnContinue = btnContinue;
      this.btnWifiSettings = btnWifiSettings;
      this.networkList = networkList;
      this.wifiDisabledLabel = wifiDisabledLabel;
      this.networksRecycler = networksRecycler;
      this.emptyText = emptyText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CleanNetworksBinding inflate(@NonNull LayoutInflater inflater) {
      // The layout is inflated with no parent and is not attached. The root's layout params are
      // therefore not resolved against any container.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CleanNetworksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here. With true, inflate would return the parent instead of
      // the layout's root, and bind would then search and cast the wrong view. Attaching is done
      // by hand below instead.
      View root = inflater.inflate(R.layout.activity_clean_networks, parent, false);
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CleanNetworksBinding bind(@NonNull View rootView) {
      // Lookups follow the field order and stop at the first missing view. id keeps the ID of the
      // current lookup so that the exception can name it.
      int id = R.id.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue != null) {
         id = R.id.btn_wifi_settings;
         Button btnWifiSettings = (Button) ViewBindings.findChildViewById(rootView, id);
         if (btnWifiSettings != null) {
            id = R.id.cont_list;
            LinearLayout networkList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (networkList != null) {
               id = R.id.lbl_wifi_disabled;
               TextView wifiDisabledLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (wifiDisabledLabel != null) {
                  id = R.id.rv_networks;
                  RecyclerView networksRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                  if (networksRecycler != null) {
                     id = R.id.textView20;
                     TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                     if (emptyText != null) {
                        // The cast requires the inflated layout's root to be a ConstraintLayout.
                        return new CleanNetworksBinding((ConstraintLayout)rootView, btnContinue, btnWifiSettings, networkList, wifiDisabledLabel, networksRecycler, emptyText);
                     }
                  }
               }
            }
         }
      }

      // Only a failed lookup reaches this line. id still holds the missing view's ID, because
      // every branch that succeeded either reassigned id or returned.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
