/*
 * Maps each constant to the JSON key text returned by getValue, which can differ from name(). For
 * example, IS_DOSSIER_OPEN gives "is_dossier_open" and ETA gives the upper-case "ETA".
 */
package meltaren.reply.eu.enums.ans;

public enum JSONKeys {
	PARAM_CONFIRM             ("confirm"),
	PARAM_PHONE_NUMBER        ("phone_number"),
	PARAM_SKIP                ("skip"),
	PARAM_DESCRIPTION         ("description"),
	/**
	 * Shares the string "description" with PARAM_DESCRIPTION, as PHONE_NUMBER and NOTIFICATION do
	 * with their PARAM_ twins, so the key text alone does not tell these pairs apart.
	 */
	DESCRIPTION               ("description"),
	PARAM_NOTIFICATION        ("notification"),
	PHONE_NUMBER              ("phone_number"),
	IS_DOSSIER_OPEN           ("is_dossier_open"),
	DOSSIER_ID                ("dossier_id"),
	STATUS_TIMESTAMP          ("status_timestamp"),
	GPS_FIX                   ("gps_fix"),
	DOSSIER_STATUS            ("dossier_status"),
	DOSSIER_CREATION          ("dossier_creation"),
	DOSSIER_UPDATE            ("dossier_update"),
	NOTIFICATION              ("notification"),
	ETA                       ("ETA"),
	STATUS                    ("status"),
	ERROR                     ("error"),
	FREE_TEXT                 ("free_text"),
	ELAPSED_TIME              ("elapsed_time")
	;

	private final String value;

	public final String getValue() {
		return value;
	}

	JSONKeys(String value) {
		this.value = value;
	}
}
