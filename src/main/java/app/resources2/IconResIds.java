/*
 * Holds one resource id as a compile-time int constant.
 */
package app.resources2;

public final class IconResIds {
    public static final int iconId = 2131230825;
}
