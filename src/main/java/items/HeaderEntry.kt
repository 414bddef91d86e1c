/*
 * Shows one section title in the ANS contacts list: each Type carries the string resource of its
 * header, and C looks it up through the bound view's context.
 */
package items

import androidx.annotation.StringRes
import app.ui.binding.TextInfoBinding
import com.dorvera.easyway.R

/** The header of a section of ANS contact numbers: the toll-free ones or the paid ones. */
class HeaderEntry(private val type: Type) : z9.a_2<TextInfoBinding>() {
    /**
     * Each constant holds only a resource id; the text is resolved when the row is bound.
     */
    enum class Type(@StringRes val title: Int) {
        Free(R.string.ans_contacts_free_header),
        Pay(R.string.ans_contacts_pay_header)
    }

    override fun q() = R.layout.item_ans_contacts_header

    override fun C(binding: TextInfoBinding, position: Int) {
        binding.setText(binding.root.context.getString(type.title))
    }
}
