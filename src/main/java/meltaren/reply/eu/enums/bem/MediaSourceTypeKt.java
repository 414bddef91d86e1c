/*
 * Declares only two private string constants, each holding its own name as its value.
 */
package meltaren.reply.eu.enums.bem;

public final class MediaSourceTypeKt {
	private static final String APPLE_CAR_PLAY = "APPLE_CAR_PLAY";
	private static final String ANDROID_AUTO = "ANDROID_AUTO";
}
