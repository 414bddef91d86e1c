/*
 * Maps constants to the camelCase JSON key text returned by getValue, which differs from name().
 * For example, ENGINE_ON gives "engineON" and AUTO_STOP gives the all-lower-case "autostop".
 */
package meltaren.reply.eu.enums.bem;

public enum JSONKeys {
	/**
	 * Keys keep their exact capitalisation, such as the "OK" in "batteryOK", because JSON keys are
	 * case-sensitive.
	 */
	BATTERY_OK                ("batteryOK"),
	ENGINE_ON                 ("engineON"),
	DRIVER                    ("driver"),
	PASSENGER                 ("passenger"),
	LEFT                      ("left"),
	RIGHT                     ("right"),
	ROOF                      ("roof"),
	VALUE                     ("value"),
	MEDIA_ON                  ("mediaON"),
	IS_MUTE                   ("isMute"),
	IS_PLAYING                ("isPlaying"),
	VOLUME                    ("volume"),
	SOURCE                    ("source"),
	NAME                      ("name"),
	EXTERNAL_TEMPERATURE      ("externalTemperature"),
	IS_ON                     ("isON"),
	AUTO_STOP_REMAINING_TIME  ("autoStopRemainingTime"),
	DESIRED_TEMPERATURE       ("desiredTemperature"),
	COMMAND                   ("command"),
	WINDOW                    ("window"),
	LIGHT                     ("light"),
	AUTO_STOP                 ("autostop"),
	DELTA_VOLUME              ("deltaVolume"),
	ERROR_CODE                ("errorCode"),
	DESCRIPTION               ("description"),
	TEMPERATURE               ("temperature"),
	START_TIME                ("startTime"),
	DURATION                  ("duration"),
	/**
	 * SCHEDULE_TYPE maps to the short key "type" rather than a schedule-prefixed key like the
	 * other SCHEDULE_ constants, so it can match any field named "type".
	 */
	SCHEDULE_TYPE             ("type"),
	SCHEDULE_TEMPERATURE      ("scheduleTemperature"),
	SCHEDULE_TIMESTAMP        ("scheduleTimestamp"),
	SCHEDULE_DURATION         ("scheduleDuration");


	private final String value;

	public final String getValue() {
		return value;
	}

	JSONKeys(String value) {
		this.value = value;
	}
}
