/*
 * TextView helpers that center text and apply a text appearance through the call each API level
 * supports.
 */
package app.view;

import android.os.Build;
import android.widget.TextView;

import rb.n_2;

public final class TextViewExtensionsKt {
    public static final void centerText(TextView textView) {
        n_2.h(textView, "$this$centerText");
        if (Build.VERSION.SDK_INT >= 17) {
            // Alignment 4 is text-alignment center, and gravity 17 is center on both axes.
            textView.setTextAlignment(4);
        }
        textView.setGravity(17);
    }

    public static final void setTextAppearanceCompat(TextView textView, int i) {
        n_2.h(textView, "$this$textAppearance");
        // Below API 23 only the overload that takes a context exists.
        if (Build.VERSION.SDK_INT < 23) {
            textView.setTextAppearance(textView.getContext(), i);
        } else {
            textView.setTextAppearance(i);
        }
    }
}
