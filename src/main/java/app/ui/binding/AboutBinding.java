/*
 * Binds the about-screen layout to typed fields. inflate builds the activity_about tree without
 * attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up the web
 * view and then the back image by id, and either returns a binding holding both with the root or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class AboutBinding {
  private final ConstraintLayout rootView;

  public final WebView aboutView;

  public final ImageView backButton;

  private AboutBinding(ConstraintLayout rootView, WebView aboutView,
      ImageView backButton) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.backButton = backButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; with true LayoutInflater would
    // return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AboutBinding bind(View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id already set to
    // the view being sought; reaching the return skips the throw.
    missingId: {
      id = R.id.about;
      WebView aboutView = (WebView) ViewFinder.findChildView(rootView, R.id.about);
      if (aboutView == null) {
        break missingId;
      }
      id = R.id.back_btn;
      ImageView backButton = (ImageView) ViewFinder.findChildView(rootView, R.id.back_btn);
      if (backButton == null) {
        break missingId;
      }
      return new AboutBinding((ConstraintLayout) rootView, aboutView, backButton);
    }
    // getResourceName turns the saved numeric id into its full resource name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
