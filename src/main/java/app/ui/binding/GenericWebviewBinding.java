/*
 * Wraps the generic webview activity layout, a ConstraintLayout root holding an included loading
 * layout and a WebView. The inflate overloads build the tree and pass it to bind. bind finds each
 * required child by id, wraps the loading child in its own LoadingBinding, and returns a binding
 * or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class GenericWebviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final WebView tc;

  private GenericWebviewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LoadingBinding loadingView, @NonNull final WebView tc) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tc = tc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericWebviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_generic_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericWebviewBinding bind(@NonNull final View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.loading;;
      final View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading child is bound before the WebView is looked up, so a missing WebView is
      // reported only after this step has run.
      final LoadingBinding loadingView = LoadingBinding.bind(loading);

      id = R.id.tc;;
      final WebView tc = ViewFinder.findChildViewById(rootView, id);
      if (tc == null) {
        break missingId;
      }

      return new GenericWebviewBinding((ConstraintLayout) rootView, loadingView, tc);
    }
    // The message names whichever id failed first, checking the loading id before the WebView's.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
