/*
 * Two schedule kinds, HEATER and COOLER, each returning its name from getValue.
 */
package meltaren.reply.eu.enums.bem;

public enum ScheduleType {
	HEATER ("HEATER"),
	COOLER ("COOLER");

	private final String value;

	public final String getValue() {
		return value;
	}

	ScheduleType(String value) {
		this.value = value;
	}
}
