/*
 * Shows a bottom sheet of fidelity club information that cannot be hidden by dragging. It binds
 * the layout to FidelityClubInfoVM and turns several text views into tappable links. The video and
 * FAQ links are set once in onViewCreated. The terms link is rebuilt by renderState on every
 * uiState emission, because its language depends on the subscription country. A second collector
 * handles one-off events, and a LiveData observer shows queued child dialogs and then empties the
 * queue, all scoped to viewLifecycleOwner.
 */
package meltaren.reply.eu.section_fragments.fidelity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.injection.fidelity.FidelityBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvera.easyway.R
import app.ui.binding.SummaryBinding
import kotlinx.coroutines.flow.collectLatest
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.linkifyWord
import meltaren.reply.help.utils.repeatOnLifecycle
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.help.utils.underlineWord
import meltaren.reply.eu.view_models.fidelity.FidelityClubInfoVM

class FidelityClubInfoDialog : FidelityBaseFragment<SummaryBinding>() {

    private val viewModel: FidelityClubInfoVM by viewModels()

    override fun getLayoutId(): Int = R.layout.dialog_fidelity_club_info

    /**
     * The peek height comes from the base fragment. With isHideable false the sheet cannot be
     * dragged away, so it is left through navigation such as the Dismiss event.
     */
    override fun configureBottomSheet(bottomSheetBehavior: BottomSheetBehavior<View>) {
        bottomSheetBehavior.peekHeight = peekHeight
        bottomSheetBehavior.isHideable = false
    }

    override fun onBindingCreated(binding: ViewDataBinding?) {
        // The cast assumes the inflated layout produces a SummaryBinding. Setting the view model
        // lets the layout's binding expressions read it.
        bindViewModel(binding as SummaryBinding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configuro la TextView di disiscrizione

        (dataBinding as SummaryBinding).valueFive.let {
            it.underlineWord(requireContext().getFormattedString(R.string.fidelity_club_info_unsubscribe))
        }

        (dataBinding as SummaryBinding).valueFour.let {
            it.text = requireContext().getFormattedString(
                R.string.fidelity_club_video_tutorial_link,
                VIDEO_TUTORIAL_LINK
            )

            // The same constant is inserted into the formatted text and then used both as the word
            // to linkify and as the link target, so the word is always present in the text.
            it.linkifyWord(it.context, VIDEO_TUTORIAL_LINK, VIDEO_TUTORIAL_LINK)
        }

        (dataBinding as SummaryBinding).valueTwo.let {
            it.text = requireContext().getFormattedString(
                R.string.fidelity_club_faq_link,
                FAQ_LINK
            )

            it.linkifyWord(it.context, FAQ_LINK, FAQ_LINK)
        }

        observeNavigation()

        // Collecting suspends for as long as the flow stays active, so state and events get
        // separate blocks. In one block the second collect would never start.
        viewLifecycleOwner.repeatOnLifecycle {
            viewModel.uiState.collectLatest { renderState(it) }
        }

        viewLifecycleOwner.repeatOnLifecycle {
            viewModel.events.collectLatest { handleEvent(it) }
        }
    }

    // Lingua dei termini in base al paese, inglese se il paese non è previsto
    private fun buildFidelityTermsUri(): Uri {
        val languages = mapOf(
            "IT" to "it-it",
            "FR" to "fr-fr",
            "GB" to "en-en",
            "DE" to "de-de",
            "ES" to "es-es"
        ).withDefault { "en-en" }
        // A null country falls back to GB, giving en-en, and countries missing from the map also
        // get en-en through withDefault. For example, FR gives lang=fr-fr after
        // brand=fidelityprogram.
        val language = languages.getValue(viewModel.uiState.value.subscriptionCountry ?: "GB")
        return Uri.parse(PRIVACY_POLICY_ENDPOINT).buildUpon()
            .appendQueryParameter("brand", "fidelityprogram")
            .appendQueryParameter("lang", language)
            .build()
    }

    private fun handleEvent(event: FidelityClubInfoVM.FidelityClubInfoEvent) {
        when (event) {
            FidelityClubInfoVM.FidelityClubInfoEvent.Dismiss -> findNavController().navigateUp()
        }
    }

    private fun renderState(uiState: FidelityClubInfoVM.UiState) {
        val binding = dataBinding as SummaryBinding
        binding.header.root.setVisibilityStateDefault(uiState.isLoading)

        // The terms text is rebuilt on each state so the link's lang parameter follows the latest
        // subscriptionCountry.
        binding.valueThree.let {
            val clickableText = requireContext().getFormattedString(R.string.login_terms_clickable)
            it.text = requireContext().getFormattedString(
                R.string.fidelity_club_info_terms,
                clickableText
            )
            it.linkifyWord(
                it.context,
                clickableText,
                buildFidelityTermsUri().toString()
            )
        }
    }

    fun bindViewModel(dataBinding: SummaryBinding) {
        dataBinding.viewModel = viewModel
    }

    private fun observeNavigation() {
        viewModel.dialogQueueLiveData.observe(viewLifecycleOwner) { dialog ->
            dialog?.let {
                // The pair holds the dialog first and its fragment tag second.
                it.first.show(childFragmentManager, it.second)
                viewModel.currentDialog = it
                // Clearing the value stops the same dialog from being shown again when a recreated
                // view re-observes. The null this emits is skipped by the let.
                viewModel.dialogQueueLiveData.value = null
            }
        }
    }

    companion object {
        private const val VIDEO_TUTORIAL_LINK = "https://www.google.it"
        private const val FAQ_LINK = "https://www.google.it"
        private const val PRIVACY_POLICY_ENDPOINT = "https://www.fleet-group.example/legal/terms-and-conditions.html"
    }
}
