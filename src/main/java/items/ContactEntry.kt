/*
 * Fills the row layout that q returns with one contact: C writes the flag emoji into the binding's
 * title and the number into its body, whatever the position.
 */
package items

import app.ui.binding.StatusTextBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.ans.ANSPhoneContact

/** One ANS contact number, with its country's flag; a click dials it. */
class ContactEntry(val contact: ANSPhoneContact) : z9.a_2<StatusTextBinding>() {
    override fun q() = R.layout.item_ans_contacts_number

    override fun C(binding: StatusTextBinding, position: Int) {
        binding.setTitle(contact.flagEmoj)
        binding.setBody(contact.number)
    }
}
