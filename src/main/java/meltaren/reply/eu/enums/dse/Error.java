/*
 * Six plain error constants; importing this enum hides java.lang.Error in that file.
 */
package meltaren.reply.eu.enums.dse;

public enum Error {
	NONE,
	DSE_APP_NOT_AVAILABLE,
	DSE_APP_NOT_AVAILABLE_ELECTRIC,
	LAST_MISSION_NOT_AVAILABLE,
	PCM_NOT_CONNECTED,
	RETRYING
}
