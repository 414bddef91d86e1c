/*
 * Each setter turns a dimension resource into whole pixels and writes it into the view's layout
 * params, changing one side and keeping the other.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes

/** Sizes a spacer from dimension resources: the first value is its width, the second its height. */
object SpaceAdapter {
    @JvmStatic
    fun setFirstValue(view: View, @DimenRes width: Int) = resize(view) { it.width = view.resources.getDimensionPixelSize(width) }

    @JvmStatic
    fun setSecondValue(view: View, @DimenRes height: Int) = resize(view) { it.height = view.resources.getDimensionPixelSize(height) }

    private fun resize(view: View, change: (ViewGroup.LayoutParams) -> Unit) {
        // A view that has no params yet starts from 0 by 0, so setting only the width leaves the
        // height at 0.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        change(params)
        view.layoutParams = params
    }
}
