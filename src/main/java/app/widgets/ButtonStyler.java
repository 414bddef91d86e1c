/*
 * Restyles a MaterialButton from a ButtonStyle: the background id is resolved as a color state
 * list, the text id as one color, and the ripple id is passed on as a resource.
 */
package app.widgets;

import com.google.android.material.button.MaterialButton;

import rb.n_2;

public final class ButtonStyler {

    public static final void applyStyle(
        MaterialButton button,
        ButtonStyle style
    ) {
        n_2.g(button, "<this>");
        n_2.g(style, "style");
        button.setBackgroundTintList(button.getContext().getColorStateList(style.getBackgroundRes()));

        button.setTextColor(button.getContext().getColor(style.getTextRes()));
        button.setRippleColorResource(style.getRippleRes());

    }
}
