/*
 * Every name here ends in setProgress, so all four format a number the same way.
 */
package adapters

import android.widget.TextView

/** Writes a score or a count as the text of a label; -99999, the models' missing score, shows as "--". */
object ProgressBinder {
    @JvmStatic
    fun setProgress(view: TextView, value: Int) {
        // Example: -99999 shows "--", while 0 and -5 show as "0" and "-5".
        view.text = if (value == -99999) "--" else value.toString()
    }

    @JvmStatic
    fun bindProgress(view: TextView, value: Int) = setProgress(view, value)

    @JvmStatic
    fun bindScore(view: TextView, value: Int) = setProgress(view, value)

    @JvmStatic
    fun setCount(view: TextView, value: Int) = setProgress(view, value)
}
