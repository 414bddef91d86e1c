/*
 * Joins a string array into one string. After each element, it appends the separator unless that
 * element's index equals the value g_2.u returns for the array.
 */
package app.permissions;

import fb.g_2;

import rb.n_2;

public final class StringArraysKt {
    /**
     * Default-argument bridge: when bit 0 of mask is set, the separator falls back to a comma,
     * whatever was passed.
     */
    public static String joinWithSeparator$default(String[] strArr, char c, int mask, Object obj) {
        if ((mask & 1) != 0) {
            c = ',';
        }
        return joinWithSeparator(strArr, c);
    }

    public static final String joinWithSeparator(String[] $this$flatString, char separator) {
        n_2.h($this$flatString, "$this$flatString");
        // An empty array skips the loop and yields an empty string.
        StringBuilder sb = new StringBuilder();
        int index$iv = 0;
        for (String str : $this$flatString) {
            int index = index$iv + 1;
            sb.append(str);
            if (index$iv != g_2.u($this$flatString)) {
                sb.append(separator);
            }
            index$iv = index;
        }
        String result = sb.toString();
        n_2.d(result, "sb.toString()");
        return result;
    }
}
