/*
 * Holds typed references to the eleven child views of a bundle-update row whose root is a
 * LinearLayout. inflate builds the tree from R.layout.fragment_bundle_update_row and passes it to
 * bind. bind looks up each child by ID in a fixed order and hands the views to the private
 * constructor. If a lookup fails, bind throws NullPointerException naming the first missing ID, so
 * a returned binding has every field set. Callers reach the views through the public fields and
 * the whole tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorvera.easyway.R;

public final class BundleUpdateRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  /**
   * A LinearLayout container, not a button, found under R.id.delete_transfer.
   */
  @NonNull
  public final LinearLayout deleteTransfer;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final MaterialButton transferButton;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final TextView vinView;

  /**
   * Private, so instances come only from bind, which rejects any null lookup before calling this.
   */
  private BundleUpdateRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull LinearLayout deleteTransfer,
      @NonNull MaterialButton downloadButton, @NonNull ImageView iconView,
      @NonNull TextView nameView, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView sizeView, @NonNull TextView stateView,
      @NonNull MaterialButton transferButton, @NonNull TextView versionView,
      @NonNull TextView vinView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteTransfer = deleteTransfer;
    this.downloadButton = downloadButton;
    this.iconView = iconView;
    this.nameView = nameView;
    this.progressIndicator = progressIndicator;
    this.sizeView = sizeView;
    this.stateView = stateView;
    this.transferButton = transferButton;
    this.versionView = versionView;
    this.vinView = vinView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleUpdateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout parameters from it;
    // attachToRoot stays false and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_bundle_update_row, parent, false);
    // When attachToParent is true, parent must be non-null or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleUpdateRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and the return inside is
    // reached only when all eleven views are found.
    missingId: {
      id = R.id.delete_button;
      // findChildViewById searches the root's descendants and yields null when no view carries the
      // ID.
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_transfer;
      LinearLayout deleteTransfer = ViewBindings.findChildViewById(rootView, id);
      if (deleteTransfer == null) {
        break missingId;
      }

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.size;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.state;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      MaterialButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.version;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      id = R.id.vin;
      TextView vinView = ViewBindings.findChildViewById(rootView, id);
      if (vinView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new BundleUpdateRowBinding((LinearLayout) rootView, deleteButton, deleteTransfer,
          downloadButton, iconView, nameView, progressIndicator, sizeView, stateView,
          transferButton, versionView, vinView);
    }
    // getResourceName turns the numeric ID into its readable resource name, so a missing R.id.vin
    // gives a message ending in id/vin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
