package adapters

import android.widget.TextView

/** Writes a score or a count as the text of a label. */
object ProgressBinder {
    @JvmStatic
    fun setProgress(view: TextView, value: Int) {
        view.text = value.toString()
    }

    @JvmStatic
    fun bindProgress(view: TextView, value: Int) = setProgress(view, value)

    @JvmStatic
    fun bindScore(view: TextView, value: Int) = setProgress(view, value)

    @JvmStatic
    fun setCount(view: TextView, value: Int) = setProgress(view, value)
}
