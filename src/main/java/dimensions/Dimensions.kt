/*
 * The Kotlin extension form of the dp-to-pixel conversion in DimensionsKt.
 */
package dimensions

import android.content.Context
import app.util.DimensionsKt

fun Context.dpToPx(value: Int): Int = DimensionsKt.dpToPx(this, value)
