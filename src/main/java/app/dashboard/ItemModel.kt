/*
 * Routes the widget items' callbacks to the screen's own handlers. The ActionsListener methods
 * forward to onItemClick and onItemDelete, and the layout's enabled and onClick forward to busy
 * and onBackPressed, so an implementation writes only those four.
 */
package app.dashboard

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.dashboard2.DashboardWidgetItem

/**
 * The model of a dashboard list screen, bound to its list layout: the add button is enabled while
 * [busy] holds true and a click on it goes to [onBackPressed]; the widget items hand their actions
 * on to it (a click selects, a delete removes).
 */
interface ItemModel : DashboardWidgetItem.ActionsListener {
    /**
     * enabled reads whatever this returns, so the add button follows the field that busy hands
     * out.
     */
    fun busy(): ObservableField<Boolean>

    /** Read by the layout's add button as the enabled state. */
    val enabled: ObservableField<Boolean>
        get() = busy()

    fun onBackPressed()

    /** The layout's add button. */
    fun onClick() = onBackPressed()

    fun <B : ViewDataBinding> onItemClick(item: DashboardWidgetItem<B>)

    fun <B : ViewDataBinding> onItemDelete(item: DashboardWidgetItem<B>)

    override fun <B : ViewDataBinding> onWidgetSelected(item: DashboardWidgetItem<B>) = onItemClick(item)

    override fun <B : ViewDataBinding> onWidgetRemoved(item: DashboardWidgetItem<B>) = onItemDelete(item)
}
