/*
 * Wraps the root of an included loading overlay, as FragmentHomeSectionBinding does with its slot
 * 7. bind rejects only a null root, with the message rootView, and casts everything else, so a
 * root that is not a ConstraintLayout throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the loading overlay that screens include; it looks up no child views, so only
 * the root is held.
 */
public final class LoadingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoadingBinding((ConstraintLayout) rootView);
  }
}
