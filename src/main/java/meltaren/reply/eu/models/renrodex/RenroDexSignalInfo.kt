/*
 * Describes one display signal for the trip info sections, holding its value, allowed range, unit,
 * icon and display order, and supplies mock builders for it. The three builders differ only in
 * their defaults. decimalMock and negativeMock leave value at 0.0 and set a range, while
 * tripInfoMock takes value, unit, icon and order and fixes both bounds at 0.0. mockList combines
 * them into fourteen signals, which sectionLocalizeId spreads over the dashboard, mission, energy
 * and start-trip sections.
 */
package meltaren.reply.eu.models.renrodex

import app.tripinfo.TripInfoSection

/**
 * @param id id of the signal
 * @param name the human readable name of the signal
 * @param sectionLocalizeId id to link with different string resource section
 * @param value signal value
 * @param minValue min value for dimension
 * @param maxValue max value for dimension
 * @param uom unit of measure
 * @param iconId id of the icon
 * @param orderToShow order to show when display to the user
 */

data class RenroDexSignalInfo(
    val id: String,
    val name: String,
    val sectionLocalizeId: String,
    val value: Double,
    val minValue: Double,
    val maxValue: Double,
    val uom: String,
    val isValid: Boolean,
    val iconId: Int,
    val orderToShow: Int,
    val renroDexStartTrip: Long,
) {
    /**
     * Mock builders and a fixed mock list for exercising the extended dashboard without live
     * signals. All mocks are valid and share one renroDexStartTrip value.
     */
    companion object {
        // mock signal
        fun decimalMock(
            sectionLocalizeId: String,
            id: String = (100..999).random().toString(),
            name: String = "decimalMock",
            minValue: Double = 0.0,
            maxValue: Double = 10e1,
            uom: String = "km",
        ) = RenroDexSignalInfo(id,
            name,
            sectionLocalizeId,
            0.0,
            minValue,
            maxValue,
            uom,
            true,
            -1,
            0,
            1652265765L)

        /**
         * The default bounds -10e1 and 10e1 mean -100.0 to 100.0, so the range straddles zero and
         * the fixed value 0.0 sits at its midpoint. Without an id argument, a random three-digit
         * string from 100 to 999 is used, so two calls can end up with the same id.
         */
        fun negativeMock(
            sectionLocalizeId: String,
            id: String = (100..999).random().toString(),
            name: String = "negativeMock",
            minValue: Double = -10e1,
            maxValue: Double = 10e1,
            uom: String = "km",
        ) = RenroDexSignalInfo(id,
            name,
            sectionLocalizeId,
            0.0,
            minValue,
            maxValue,
            uom,
            true,
            -1,
            0,
            1652265765L)

        /**
         * minValue and maxValue are both fixed at 0.0, so these signals carry no usable range, and
         * only value, uom, iconId and orderToShow vary. uom, orderToShow, iconId and value have no
         * defaults and come after the defaulted id and name. To skip id or name, the later
         * arguments must therefore be passed by name.
         */
        fun tripInfoMock(
            sectionLocalizeId: String,
            id: String = (100..999).random().toString(),
            name: String = "tripInfoMock",
            uom: String,
            orderToShow: Int,
            iconId: Int,
            value: Double,
        ) = RenroDexSignalInfo(id,
            name,
            sectionLocalizeId,
            value,
            0.0,
            0.0,
            uom,
            true,
            iconId,
            orderToShow,
            1652265765L)

        /**
         * Builds a new list on each call. The mission entries draw orderToShow at random from
         * 0..3, so their relative order, and any ties between them, change from one call to the
         * next. signal_1 replaces decimalMock's default range of 0.0 to 100.0 with -1e5..1e5, and
         * signal_5 uses -10e10..10e10, which is ±1e11 in metres. The last entry's value is
         * 1652342498000 / 1e3, which evaluates as a Double to 1652342498.0. Only the
         * energy-fallback and start-trip entries have an empty uom.
         */
        fun mockList() =
            listOf(
                decimalMock(
                    sectionLocalizeId = TripInfoSection.DASHBOARD.sectionId,
                    id = "signal_1",
                    name = "Short positive range",
                    minValue = -1e5,
                    maxValue = 1e5,
                    uom = "km"
                ),
                negativeMock(sectionLocalizeId = TripInfoSection.DASHBOARD.sectionId, id = "signal_2", name = "Negative range"),
                decimalMock(sectionLocalizeId = TripInfoSection.DASHBOARD.sectionId, id = "signal_3", name = "Fixed invalid"),
                decimalMock(sectionLocalizeId = TripInfoSection.DASHBOARD.sectionId, id = "signal_4", name = "Changing isValid"),
                decimalMock(sectionLocalizeId = TripInfoSection.DASHBOARD.sectionId,
                    id = "signal_5",
                    name = "Big range",
                    minValue = -10e10,
                    maxValue = 10e10,
                    uom = "m"),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_MISSION.sectionId,
                    id = "signal_6",
                    name = "Mission 0",
                    uom = "km",
                    orderToShow = (0..3).random(),
                    iconId = 0,
                    value = 7.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_ENERGY.sectionId,
                    id = "signal_7",
                    name = "Energy",
                    uom = "°C",
                    orderToShow = 0,
                    iconId = 4,
                    value = 1.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_MISSION.sectionId,
                    id = "signal_8",
                    name = "Mission 1",
                    uom = "km/h",
                    orderToShow = (0..3).random(),
                    iconId = 5,
                    value = 2.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_MISSION.sectionId,
                    id = "signal_9",
                    name = "Mission 2",
                    uom = "km/h",
                    orderToShow = (0..3).random(),
                    iconId = 1,
                    value = 3.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_MISSION.sectionId,
                    id = "signal_10",
                    name = "Mission 4 (ms)",
                    uom = "ms",
                    orderToShow = (0..3).random(),
                    iconId = 2,
                    value = 700_000.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_MISSION.sectionId,
                    id = "signal_11",
                    name = "Mission 5 (s)",
                    uom = "s",
                    orderToShow = (0..3).random(),
                    iconId = 2,
                    value = 700.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_MISSION.sectionId,
                    id = "signal_12",
                    name = "Mission 6 (min)",
                    uom = "min",
                    orderToShow = (0..3).random(),
                    iconId = 2,
                    value = 25.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_ENERGY.sectionId,
                    id = "ext_dash_energy",
                    name = "Energy fallback",
                    uom = "",
                    orderToShow = 1,
                    iconId = 3,
                    value = 5.0),
                tripInfoMock(sectionLocalizeId = TripInfoSection.EXT_DASH_START_TRIP.sectionId,
                    id = "ext_dash_id_start_trip",
                    name = "Timestamp",
                    uom = "",
                    orderToShow = 0,
                    iconId = 0,
                    value = 1652342498000 / 1e3)
            )
    }
}
