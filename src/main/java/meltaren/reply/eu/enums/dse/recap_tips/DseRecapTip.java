/*
 * Contract for a recap tip that returns its text localised through an Android Context.
 */
package meltaren.reply.eu.enums.dse.recap_tips;

import android.content.Context;

public interface DseRecapTip {
    public String getLocalisedTip(Context context);
}
