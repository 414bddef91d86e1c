/*
 * Light command codes, where getValue returns each constant's own name and ERROR sits beside four
 * actions.
 */
package meltaren.reply.eu.enums.bem;

public enum LightAction {
	ON    ("ON"),
	OFF   ("OFF"),
	UP    ("UP"),
	DOWN  ("DOWN"),
	ERROR ("ERROR");

	private final String value;

	public final String getValue() {
		return value;
	}

	LightAction(String value) {
		this.value = value;
	}
}
