/*
 * List item that inflates item_space and hands it width and height dimension resource ids through
 * a CounterBinding.
 */
package ui.spacing

import app.ui.binding.CounterBinding
import app.ui.items.ViewBindingItem
import com.dorvera.easyway.R

class SpaceItem(private val spaceWidth: Int = R.dimen.zero, private val spaceHeight: Int = R.dimen.zero) :
    ViewBindingItem<CounterBinding>() {
    override fun getLayout() = R.layout.item_space

    override fun bind(viewBinding: CounterBinding, position: Int) {
        // Width goes to secondValue and height to firstValue, both defaulting to R.dimen.zero.
        viewBinding.secondValue = spaceWidth
        viewBinding.firstValue = spaceHeight
    }
}
