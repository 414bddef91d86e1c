/*
 * Maps constants to JSON key text returned by getValue, mostly a camelCase form of the constant
 * name. Callers must use getValue rather than name(), since the two differ; for example, OFF_BOARD
 * gives "offboard" and VEHICLE_CARE gives "vehicleCare".
 */
package meltaren.reply.eu.enums.dse;

public enum DseJsonKeys {
	RESET                            ("reset"),
	FUEL                             ("fuel"),
	DECELERATION                     ("deceleration"),
	VEHICLE_CARE                     ("vehicleCare"),
	SAFETY                           ("safety"),
	OFF_BOARD                        ("offboard"),
	TRIP                             ("trip"),
	STARTED                          ("started"),
	ENDED                            ("ended"),
	VALID                            ("valid"),
	TOTAL                            ("total"),
	ACCELERATION                     ("acceleration"),
	ENGINE_USE                       ("engineUse"),
	STOP_APPROACH                    ("stopApproach"),
	INERTIA                          ("inertia"),
	AUXILIARY_BRAKE                  ("auxiliaryBrake"),
	TIRE_PROTECTION                  ("tireProtection"),
	ODOMETER_CURRENT                 ("odometerCurrent"),
	ODOMETER_START                   ("odometerStart"),
	TIME_START                       ("timeStart"),
	TIME_CURRENT                     ("timeCurrent"),
	/**
	 * These three keys mix underscores, units and camelCase, so they cannot be derived from the
	 * constant name. For example, FUEL_CONSUMPTION_DIESEL_100KM gives
	 * "fuelConsumption_Diesel_L_100km".
	 */
	FUEL_CONSUMPTION_DIESEL_100KM    ("fuelConsumption_Diesel_L_100km"),
	FUEL_CONSUMPTION_GAS_100KM       ("fuelConsumption_Gas_Kg_100km"),
	FUEL_CONSUMPTION_ESTIMATED_DIESEL_100KM    ("fuelConsumption_EstimatedDiesel_L_100km"),
	CURRENT_NOTIFICATION             ("currentNotification"),
	TEXT                             ("text"),
	ICON                             ("icon"),
	NOTIFICATION_COUNTERS            ("notificationCounters"),
	VALUE                            ("value"),
	ACTIVE                           ("active"),
	BENEFIT                          ("benefit"),
	WEIGHT                           ("weight"),
	TREND                            ("trend"),
	EVALUATED_METERS                 ("evaluatedMeters"),
	EVALUATED_SAMPLES                ("evaluatedSamples"),
	/**
	 * The popup keys end in "Enable", not "Enabled": IS_POPUP_ENABLED gives "isPopupEnable" and
	 * IS_POPUP_ENABLED_STATUS gives "isPopupEnableStatus". Match these strings exactly.
	 */
	IS_POPUP_ENABLED_STATUS          ("isPopupEnableStatus"),
	IS_POPUP_ENABLED                 ("isPopupEnable"),
	COMMAND                          ("command");


	private final String value;

	public final String getValue() {
		return value;
	}

	DseJsonKeys(String value) {
		this.value = value;
	}
}
