/*
 * A small replacement of the data-binding runtime: the text adapter the bindings call. Only the
 * members called, written from the callers.
 */
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless the view shows the same characters already (keeps the cursor). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Unlike the library, which compares Spanned text with equals, this skips equal characters
        // whatever their spans.
        if (text != null && old != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
