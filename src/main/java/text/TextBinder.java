/*
 * Static text setter whose three entry points all run setText's comparison before touching the
 * view.
 */
package text;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets a bound text on a TextView. The text is left alone when it has not changed, so a rebind does
 * not move the cursor or restart a layout; null and empty text count as the same.
 */
public final class TextBinder {
    private TextBinder() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Cheap exits come first: the same object, or null text on a view that is already empty,
        // needs no work.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Spanned text is compared with its own equals, other text character by character; a
        // String "ab" over a view already showing "ab" is skipped.
        boolean same = text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText);
        if (!same) {
            view.setText(text);
        }
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void apply(TextView view, CharSequence text) {
        setText(view, text);
    }
}
