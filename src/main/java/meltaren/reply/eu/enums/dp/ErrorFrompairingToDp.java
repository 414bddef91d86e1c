/*
 * Pairing error kinds, each with a snake_case code from getValue that need not match its name. For
 * example, VIN_WITHOUT_CONNECTIVITY_BOX gives "connectivity_box_not_present".
 */
package meltaren.reply.eu.enums.dp;

public enum ErrorFrompairingToDp {
	ERROR_FROM_PAIRING                 ("error_from_pairing"),
	VIN_WITHOUT_CONNECTIVITY_BOX       ("connectivity_box_not_present"),
	VIN_NOT_ONLINE                     ("vin_not_online"),
	GENERIC                            ("generic_error_during_pairing");

	private final String value;

	public final String getValue() {
		return this.value;
	}

	ErrorFrompairingToDp(String value) {
		this.value = value;
	}
}
