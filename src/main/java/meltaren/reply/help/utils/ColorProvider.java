/*
 * getColor returns the resource id R.color.white, held in a private final field.
 */
package meltaren.reply.help.utils;

import com.dorvera.easyway.R;

public abstract class ColorProvider {
    private final int color = R.color.white;

    public int getColor() {
        return this.color;
    }
}
