/*
 * Binds the end-of-package info layout: an OK button, a title text and a body text. inflate()
 * creates the layout and bind() checks all three views. A missing view makes bind() throw a
 * NullPointerException that names it, so an instance it returns holds no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasuEvPackageEndInfoBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton okButton;

  public final TextView bodyText;

  public final TextView titleText;

  private RasuEvPackageEndInfoBinding(ConstraintLayout rootView,
      MaterialButton okButton, TextView bodyText, TextView titleText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is only used for layout params during inflation. The root joins the parent through
   * addView only when attachToParent is true, and bind() then validates it.
   */
  public static RasuEvPackageEndInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rasu_ev_package_end_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_ok, info_body, info_title. The first one missing ends the labelled block
   * with id holding it, so later ids are not checked. The root must be a ConstraintLayout, and
   * btn_ok must be a MaterialButton, or a cast throws ClassCastException.
   */
  public static RasuEvPackageEndInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton okButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.info_body;
      TextView bodyText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RasuEvPackageEndInfoBinding((ConstraintLayout) rootView, okButton, bodyText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
