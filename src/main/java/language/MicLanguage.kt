/*
 * Maps each assistant language to the integer code that LanguageCode exposes, from 0 for Italian
 * up to 4 for German.
 */
package language

import communication.LanguageCode

/** The languages the microphone's voice assistant can be set to, each with the microphone's code. */
sealed class MicLanguage(override val code: Int) : LanguageCode {
    /**
     * instance lets Java code reach each object as a plain static field.
     */
    object Italian : MicLanguage(0) { @JvmField val instance = this }
    object English : MicLanguage(1) { @JvmField val instance = this }
    object Spanish : MicLanguage(2) { @JvmField val instance = this }
    object French : MicLanguage(3) { @JvmField val instance = this }
    object German : MicLanguage(4) { @JvmField val instance = this }
}
