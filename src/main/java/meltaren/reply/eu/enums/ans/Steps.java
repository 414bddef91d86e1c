/*
 * Five numbered step constants and a sixth, STEP_INVALID, none carrying data.
 */
package meltaren.reply.eu.enums.ans;

public enum Steps {
	STEP_1,
	STEP_2,
	STEP_3,
	STEP_4,
	STEP_5,
	STEP_INVALID
}
