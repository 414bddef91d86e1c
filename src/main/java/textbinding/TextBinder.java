package textbinding;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text binding adapter that the data bindings call.
 */
public final class TextBinder {
    private TextBinder() {
    }

    /** Shows the text, and leaves the view alone when it already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Shows the text, and leaves the view alone when it already shows the same characters. */
    public static void apply(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
