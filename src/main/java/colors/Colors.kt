/*
 * Lets Kotlin code call the color resolver as an extension on Context.
 */
package colors

import android.content.Context
import androidx.annotation.ColorRes
import ui.attrs.ColorResourcesKt

fun Context.resolveColor(@ColorRes colorRes: Int): Int = ColorResourcesKt.resolveColor(this, colorRes)
