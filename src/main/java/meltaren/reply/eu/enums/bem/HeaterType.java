/*
 * Heater option codes, each returning its own name from getValue, so name() and getValue() give
 * the same text.
 */
package meltaren.reply.eu.enums.bem;

public enum HeaterType {
	NO_INDEP_HEAT     ("NO_INDEP_HEAT"),
	INDEP_HEAT_4KW    ("INDEP_HEAT_4KW"),
	INDEP_HEAT_6KW    ("INDEP_HEAT_6KW"),
	HEAT_RECIRC_PUMP  ("HEAT_RECIRC_PUMP");

	private final String value;

	public final String getValue() {
		return value;
	}

	HeaterType(String value) {
		this.value = value;
	}
}
