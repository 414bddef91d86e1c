package meltaren.reply.help.utils

import android.content.Context

/** The screen's orientation, in the form the Java help screens call. */
object ScreenUtils {
    @JvmStatic
    fun isPortrait(context: Context) = context.isPortrait()
}
