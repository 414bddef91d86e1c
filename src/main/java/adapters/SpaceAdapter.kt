package adapters

import android.view.View
import android.view.ViewGroup

/** Sizes a spacer: the first value is its width, the second its height, in pixels. */
object SpaceAdapter {
    @JvmStatic
    fun setFirstValue(view: View, width: Int) = resize(view) { it.width = width }

    @JvmStatic
    fun setSecondValue(view: View, height: Int) = resize(view) { it.height = height }

    private fun resize(view: View, change: (ViewGroup.LayoutParams) -> Unit) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        change(params)
        view.layoutParams = params
    }
}
