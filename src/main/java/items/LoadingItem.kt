/*
 * Inflates the progress layout; bind is empty because the indicator has no data of its own to fill
 * in.
 */
package items

import app.ui.binding.ProgressIndicatorBinding
import app.ui.items.ViewBindingItem
import com.dorvera.easyway.R

/** A list entry that shows a progress indicator while the list loads. */
class LoadingItem : ViewBindingItem<ProgressIndicatorBinding>() {
    override fun getLayout() = R.layout.item_loading_progress

    override fun bind(viewBinding: ProgressIndicatorBinding, position: Int) {}
}
