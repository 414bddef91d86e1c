/*
 * Cabin type codes whose getValue string equals each constant's own name.
 */
package meltaren.reply.eu.enums.bem;

public enum CabinType {
	ADLOW  ("ADLOW"),
	ATLOW  ("ATLOW"),
	ATMHR  ("ATMHR"),
	ASLOW  ("ASLOW"),
	ASHIGH ("ASHIGH");

	private final String value;

	public final String getValue() {
		return value;
	}

	CabinType(String value) {
		this.value = value;
	}
}
