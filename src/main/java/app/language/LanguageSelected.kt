package app.language

import communication.LanguageCode

/** The firmware language the user picked for the microphone. */
data class LanguageSelected(val languageCode: LanguageCode)
