/*
 * Static-only helper with a private constructor: a null style returns before ButtonStyler is
 * reached, and any other style goes to ButtonStyler.applyStyle as it is.
 */
package styleadapters;

import com.google.android.material.button.MaterialButton;

import app.widgets.ButtonStyle;
import app.widgets.ButtonStyler;

/**
 * Applies a bound ButtonStyle to a button; a button bound to no style keeps the one it has.
 */
public final class StyleAdapter {
    private StyleAdapter() {
    }

    public static void applyStyle(MaterialButton button, ButtonStyle style) {
        if (style != null) {
            ButtonStyler.applyStyle(button, style);
        }
    }
}
