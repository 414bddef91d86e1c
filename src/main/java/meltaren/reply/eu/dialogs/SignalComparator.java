/*
 * Orders SelectionWidgetItem rows alphabetically by signal name through compareValues, which puts
 * null names first. Any other element type fails the cast.
 */
package meltaren.reply.eu.dialogs;

import app.dashboard2.SelectionWidgetItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SignalComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((SelectionWidgetItem) a).getSignalName(), ((SelectionWidgetItem) b).getSignalName());
    }
}
