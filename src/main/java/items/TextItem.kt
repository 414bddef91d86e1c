/*
 * Keeps a string resource id and hands it, unresolved, to the binding's setValue on every bind of
 * the no-content layout.
 */
package items

import androidx.annotation.StringRes
import app.ui.binding.AbstractTextBinding
import app.ui.items.ViewBindingItem
import com.dorvera.easyway.R

/** A list entry that shows one message, such as an empty list or an error. */
class TextItem(@StringRes private val text: Int) : ViewBindingItem<AbstractTextBinding>() {
    override fun getLayout() = R.layout.item_no_content

    override fun bind(viewBinding: AbstractTextBinding, position: Int) {
        viewBinding.setValue(text)
    }
}
