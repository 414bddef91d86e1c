/*
 * Light states whose getValue strings equal their names, with ERROR and UNDEFINED besides ON and
 * OFF.
 */
package meltaren.reply.eu.enums.bem;

public enum LightState {
	ERROR     ("ERROR"),
	ON        ("ON"),
	OFF       ("OFF"),
	UNDEFINED ("UNDEFINED");

	private final String value;

	public final String getValue() {
		return value;
	}

	LightState(String value) {
		this.value = value;
	}
}
