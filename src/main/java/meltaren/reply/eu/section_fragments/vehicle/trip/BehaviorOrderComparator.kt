/*
 * Orders trip-info entries by ascending dashboardWidget.order; TripInfoVM uses it to re-sort
 * behaviorItems after a status update.
 */
package meltaren.reply.eu.section_fragments.vehicle.trip

import app.tripinfo.TripInfoSimpleAdapter

class BehaviorOrderComparator : Comparator<TripInfoSimpleAdapter> {
    override fun compare(o1: TripInfoSimpleAdapter, o2: TripInfoSimpleAdapter): Int =
        compareValues(o1.dashboardWidget.order, o2.dashboardWidget.order)
}
