/*
 * Caches FidelityScoreWidget's simple class name at class load and serves it through getTag.
 */
package app.widgets;

import meltaren.reply.eu.widgets.FidelityScoreWidget;

public final class WidgetTags {

    private static final String TAG;

    static {
        TAG = FidelityScoreWidget.class.getSimpleName();
    }

    public static final String getTag() {
        return TAG;
    }
}
