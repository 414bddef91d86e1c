/*
 * Holds the views of the fragment_bem_windows screen: window up/down buttons, open-all and
 * close-all buttons, roof open and close buttons with their labels and image, layout helpers and a
 * nested loading overlay. inflate creates the tree and hands it to bind, which resolves every
 * required view by id in a fixed order and builds the binding. A single absent view makes bind
 * throw rather than return a partial object. The root is a ScrollView, and the loading block is
 * wrapped in its own LoadingBinding, so its inner views are reached through loadingBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import meltaren.reply.eu.widgets.SUPUpDownButton;
import views.ViewFinder;

public final class FragmentBemWindowsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button closeAllButton;

  @NonNull
  public final SUPUpDownButton leftWindowButton;

  @NonNull
  public final Button openAllButton;

  @NonNull
  public final SUPUpDownButton rightWindowButton;

  @NonNull
  public final CabinCircularButton roofCloseButton;

  @NonNull
  public final CabinCircularButton roofOpenButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView roofImage;

  @NonNull
  public final TextView roofCloseLabel;

  @NonNull
  public final TextView roofOpenLabel;

  /**
   * Nested binding for the included loading layout, built from the view with id loading.
   */
  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentBemWindowsBinding(@NonNull ScrollView rootView,
      @NonNull Button closeAllButton, @NonNull SUPUpDownButton leftWindowButton,
      @NonNull Button openAllButton, @NonNull SUPUpDownButton rightWindowButton,
      @NonNull CabinCircularButton roofCloseButton, @NonNull CabinCircularButton roofOpenButton,
      @NonNull Guideline guideline, @NonNull ImageView roofImage, @NonNull TextView roofCloseLabel,
      @NonNull TextView roofOpenLabel, @NonNull LoadingBinding loadingBinding,
      @NonNull View separator, @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeAllButton = closeAllButton;
    this.leftWindowButton = leftWindowButton;
    this.openAllButton = openAllButton;
    this.rightWindowButton = rightWindowButton;
    this.roofCloseButton = roofCloseButton;
    this.roofOpenButton = roofOpenButton;
    this.guideline = guideline;
    this.roofImage = roofImage;
    this.roofCloseLabel = roofCloseLabel;
    this.roofOpenLabel = roofOpenLabel;
    this.loadingBinding = loadingBinding;
    this.separator = separator;
    this.textView = textView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always pass a parent (possibly null) and the
   * attach flag.
   */
  @NonNull
  public static FragmentBemWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout
    // parameters. The explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bem_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBemWindowsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so breaking out of this block carries the id of the
    // first view not found to the error path. When all thirteen views are found, the method
    // returns from inside the block.
    missingId: {
      id = R.id.btn_close_all;
      Button closeAllButton = ViewFinder.findChildViewById(rootView, id);
      if (closeAllButton == null) {
        break missingId;
      }

      id = R.id.btn_left_window;
      SUPUpDownButton leftWindowButton = ViewFinder.findChildViewById(rootView, id);
      if (leftWindowButton == null) {
        break missingId;
      }

      id = R.id.btn_open_all;
      Button openAllButton = ViewFinder.findChildViewById(rootView, id);
      if (openAllButton == null) {
        break missingId;
      }

      id = R.id.btn_right_window;
      SUPUpDownButton rightWindowButton = ViewFinder.findChildViewById(rootView, id);
      if (rightWindowButton == null) {
        break missingId;
      }

      id = R.id.btn_roof_close;
      CabinCircularButton roofCloseButton = ViewFinder.findChildViewById(rootView, id);
      if (roofCloseButton == null) {
        break missingId;
      }

      id = R.id.btn_roof_open;
      CabinCircularButton roofOpenButton = ViewFinder.findChildViewById(rootView, id);
      if (roofOpenButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewFinder.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_roof;
      ImageView roofImage = ViewFinder.findChildViewById(rootView, id);
      if (roofImage == null) {
        break missingId;
      }

      id = R.id.lbl_roof_close;
      TextView roofCloseLabel = ViewFinder.findChildViewById(rootView, id);
      if (roofCloseLabel == null) {
        break missingId;
      }

      id = R.id.lbl_roof_open;
      TextView roofOpenLabel = ViewFinder.findChildViewById(rootView, id);
      if (roofOpenLabel == null) {
        break missingId;
      }

      // The loading view is checked for null here before it is handed to LoadingBinding.bind.
      id = R.id.loading;
      View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding loadingBinding = LoadingBinding.bind(loading);

      id = R.id.separator;
      // Looked up as a plain View, so any view type with this id is accepted.
      View separator = ViewFinder.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the tree's root is not a ScrollView.
      return new FragmentBemWindowsBinding((ScrollView) rootView, closeAllButton, leftWindowButton,
          openAllButton, rightWindowButton, roofCloseButton, roofOpenButton, guideline, roofImage,
          roofCloseLabel, roofOpenLabel, loadingBinding, separator, textView);
    }
    // Reached only through a break, so id names the missing view, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
