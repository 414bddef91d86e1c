/*
 * Serializable dialog text, given either as a string resource ID or as literal text.
 */
package app.dialogs

import androidx.annotation.StringRes
import java.io.Serializable

sealed class DialogMessage: Serializable {

    class ResourceBody(@StringRes val value: Int) : DialogMessage()

    class TextBody(val text: String) : DialogMessage()
}
