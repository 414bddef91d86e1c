/*
 * Shows the support contact numbers in a bottom sheet, with a bound primary number at the top and
 * a list of free and pay contact entries below it. onViewCreated attaches the list adapter and
 * click handler. It then starts an asynchronous country lookup that replaces the primary number,
 * and fills the list without waiting for that lookup. Taps on a list entry and taps on the primary
 * number both go through dialNumber, which dials only when the dialer check passes.
 */
package meltaren.reply.eu.dialogs.ans

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvera.easyway.R
import y9.d_2 as GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import y9.m_2 as Section
import app.injection.ans.AnsBaseFragment
import app.repository2.FidelityProgramStore
import app.ui.binding.AbstractListBinding2
import javax.inject.Inject
import kotlinx.coroutines.launch
import items.ContactEntry
import items.HeaderEntry
import meltaren.reply.eu.enums.ans.ANSPhoneContact
import meltaren.reply.help.utils.Utility

/**
 * Bottom sheet listing the ANS contact numbers in free and pay sections,
 * with a primary number chosen from the user's country.
 */
class AnsContactsDialog : AnsBaseFragment<ViewDataBinding>() {
    /**
     * Attached to the recycler view and filled in onViewCreated.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Injected; it is read only inside findPrimaryNumberByCountry, so it must be set before
     * onViewCreated runs.
     */
    @Inject
    lateinit var userRepo: FidelityProgramStore


    override fun getLayoutId() = R.layout.dialog_ans_contacts

    override fun initBinding(binding: ViewDataBinding?) {
        bindDataBinding(binding as AbstractListBinding2)
    }

    override fun setupBehavior(bottomSheetBehavior: BottomSheetBehavior<View>) {
        with(bottomSheetBehavior) {
            // Uses 90% of the whole display height, not of this window; for example, a 2000 px
            // display gives a peek height of 1800 px.
            peekHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.90).toInt()
            // With skipCollapsed set, hiding the sheet passes straight over the collapsed state.
            skipCollapsed = true
            isFitToContents = true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom sheet theme
        // takes effect.
        setStyle(STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this :: onContactItemClicked)
        // The lookup runs in a coroutine, so populateContactLists below runs before it finishes
        // and the primary number changes later.
        findPrimaryNumberByCountry()
        populateContactLists()
    }

    fun bindDataBinding(dataBinding: AbstractListBinding2) {
        dataBinding.apply {
            // This is the initial primary number; findPrimaryNumberByCountry overwrites it once
            // its lookup returns.
            value = ANSPhoneContact.GbTollFree.number
            setCallback(this@AnsContactsDialog::onPrimaryNumberClick)
        }
    }

    private fun onContactItemClicked(item: Item<*>, view: View) {
        // Only ContactEntry items dial, so header entries and any other item types are ignored.
        when(item) {
            is ContactEntry -> {
                dialNumber(item.contact.number)
            }
        }
    }

    private fun dialNumber(number: String) {
        // When no dialer is available, a tap does nothing and shows no message.
        if (Utility.isDialerAvailable()) {
            Utility.dialNumber(requireActivity(), number)
        }
    }

    /**
     * Casts on every access; a binding of any other type fails with ClassCastException.
     */
    private val binding get() = requireBinding() as AbstractListBinding2

    private fun findPrimaryNumberByCountry() {
        lifecycleScope.launch {
            // Lowercasing lets "GB" and "gb" reach the same branch; missing connection info or a
            // missing country code gives null, which falls to else.
            val countryCode = userRepo.getCurrentConnectionInfo()?.countryCode?.lowercase()
            // For example, "LV", "EE" and "LT" all give Baltic, while an unlisted code such as
            // "xx" gives LastOption.
            val primaryNumber = when (countryCode) {
                "gb" -> ANSPhoneContact.DefaultTollFree
                "ua" -> ANSPhoneContact.Ua
                "lv" -> ANSPhoneContact.Baltic
                "ee" -> ANSPhoneContact.Baltic
                "lt" -> ANSPhoneContact.Baltic
                "sr" -> ANSPhoneContact.Rs
                "bg" -> ANSPhoneContact.Bg
                "cz","sk" -> ANSPhoneContact.DefaultTollFree
                "mn" -> ANSPhoneContact.Yu
                "ro" -> ANSPhoneContact.Ro
                "tr" -> ANSPhoneContact.Tr
                "hr" -> ANSPhoneContact.Yu
                "bh" -> ANSPhoneContact.Yu
                "sl" -> ANSPhoneContact.Yu
                "hu" -> ANSPhoneContact.Hu
                "al" -> ANSPhoneContact.Yu
                "mk" -> ANSPhoneContact.Mk
                "gr" -> ANSPhoneContact.Gr
                "be" -> ANSPhoneContact.DefaultTollFree
                "fi" -> ANSPhoneContact.Fi
                "no" -> ANSPhoneContact.No
                "it" -> ANSPhoneContact.DefaultTollFree
                "se" -> ANSPhoneContact.Se
                "dk" -> ANSPhoneContact.Dk
                "es","lx","nl","de","fr","pl","pt","uk" -> ANSPhoneContact.DefaultTollFree
                "ru" -> ANSPhoneContact.Ru
                "ar" -> ANSPhoneContact.Ar
                "br" -> ANSPhoneContact.Br
                else -> ANSPhoneContact.LastOption
            }
            // Runs in the fragment's lifecycleScope, which is cancelled when that lifecycle is
            // destroyed; the binding is fetched here, after the lookup returns.
            binding.value = primaryNumber.number
        }
    }

    private fun onPrimaryNumberClick(number: String) {
        dialNumber(number)
    }

    private fun populateContactLists() {
        // Built from one header entry and one ContactEntry for each number from freeNumbers; the
        // pay section below follows the same pattern with payNumbers.
        val freeSection = Section().apply {
            P(HeaderEntry(HeaderEntry.Type.Free))
            a(ANSPhoneContact.freeNumbers().map { ContactEntry(it) })
        }
        val paySection = Section().apply {
            P(HeaderEntry(HeaderEntry.Type.Pay))
            a(ANSPhoneContact.payNumbers().map { ContactEntry(it) })
        }
        adapter.apply {
            I(freeSection)
            I(paySection)
        }
    }

    companion object
}
