package adapters

import android.view.View

/** Binds a flag to a view's visibility: shown when true, gone when false. */
object VisibilityAdapter {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setVisibleGone(view: View, visible: Boolean) = setVisible(view, visible)
}
