/*
 * Shows a three-item checklist (driver card, smart pack, consent) and redraws an icon and a
 * description for each item whenever the view model emits a new checklist state. onCreate stores
 * the fragment-scoped view model in the base class's viewModel, which onViewCreated then collects
 * from, so that assignment has to happen before the view is created.
 */
package meltaren.reply.eu.section_fragments.fidelity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import checklist.ChecklistState
import com.dorvera.easyway.R
import app.ui.binding.ContentListBindingBase
import app.injection.fidelity.FidelityViewModelFragment
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.repeatOnLifecycle as repeatOnLifecycleDefault
import meltaren.reply.eu.view_models.check_functionality.CheckFunctionalityViewModel

class FidelityFunctionalityCheckFragment : FidelityViewModelFragment<ContentListBindingBase, CheckFunctionalityViewModel>() {

    private val checkFunctionalityViewModel: CheckFunctionalityViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_fidelity_functionality_check

    // Nothing to bind for this screen.
    override fun onBindingReady(dataBinding: ContentListBindingBase) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hand the fragment-scoped view model to the base class.
        viewModel = checkFunctionalityViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emitted state redraws all three items in full, with no comparison to the previous
        // state.
        viewLifecycleOwner.repeatOnLifecycleDefault{
            viewModel.checklistState.collect {
                updateChecklist(it)
            }
        }
    }

    /**
     * Each flag drives one icon and one text view: isDriverCardChecked goes to iconB and textC,
     * isSmartPackChecked to iconC and textE, and isConsentChecked to iconA and textA.
     */
    private fun updateChecklist(checklistState: ChecklistState) = with(binding){
        iconB.setCheckIcon(checklistState.isDriverCardChecked)
        iconC.setCheckIcon(checklistState.isSmartPackChecked)
        iconA.setCheckIcon(checklistState.isConsentChecked)
        // The safe call on context means a detached fragment sets the text to null instead of
        // throwing.
        textC.text = context?.getFormattedString(if (checklistState.isDriverCardChecked) {R.string.fidelity_checklist_driver_card_checked_desc}else{R.string.fidelity_checklist_driver_card_unchecked_desc})
        textE.text = context?.getFormattedString(if (checklistState.isSmartPackChecked) {R.string.fidelity_checklist_smart_pack_checked_desc}else{R.string.fidelity_checklist_smart_pack_unchecked_desc})
        textA.text = context?.getFormattedString(if (checklistState.isConsentChecked) {R.string.fidelity_checklist_driver_card_consent_checked_desc}else{R.string.fidelity_checklist_driver_card_consent_unchecked_desc})
    }

    /**
     * Private extension: true shows the check drawable and false shows the cross, so every item
     * uses the same icon pair.
     */
    private fun AppCompatImageView.setCheckIcon(isChecked: Boolean){
        setImageResource(if (isChecked) {R.drawable.ic_check} else {R.drawable.ic_cross})
    }
}
