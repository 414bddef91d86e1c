/*
 * Sets gravity and textAlignment together, because a textAlignment other than GRAVITY would
 * override horizontal gravity.
 */
package viewutils

import android.view.Gravity
import android.widget.TextView

/** Centres the text both ways inside the view. */
fun TextView.centerText() {
    gravity = Gravity.CENTER
    textAlignment = TextView.TEXT_ALIGNMENT_CENTER
}
