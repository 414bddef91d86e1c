// Adapter of kotlin.text.StringsKt under the short names the code calls; a set mask bit takes that argument's default.
package ac;

import java.util.List;

import kotlin.text.StringsKt;

public class g_2 {
    g_2() {
    }

    public static boolean C(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean H(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static String B0(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    public static CharSequence H0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String I0(String text, int n) {
        return StringsKt.take(text, n);
    }

    public static List<String> r0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) == 0 ? limit : 0);
    }

    public static String y(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
