/*
 * Renders the FidelityClubTermsVM state and follows its navigation targets. The view model comes
 * from viewModels() and is also assigned to the base class's viewModel in onCreate, so the data
 * binding and observeViewModel work on the same instance. Two flows are collected while the view
 * lifecycle is active: uiState drives the loading view and, once, the consent form, and
 * navigationFlow picks the next destination. onConfirm, called back by the success dialog, asks
 * the view model for the next screen.
 */
package meltaren.reply.eu.section_fragments.fidelity_onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.dialogs.FidelityClubSuccessDialog
import app.jalsaria.FidelityClubTermsFragmentArgs
import app.jalsaria.FidelityClubTermsFragmentDirections
import app.jalsaria.FidelityClubTermsHiltFragment
import app.ui.binding.FidelityClubTermsBinding
import com.dorvera.easyway.R
import kotlinx.coroutines.flow.collectLatest
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.network.models.PolicyChoice
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityClubTermsVM
import meltaren.reply.help.utils.GdprFormV2Views
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.repeatOnLifecycle as repeatOnLifecycleDefault
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault

/**
 * The club's terms: the chosen country, the program's consent form, and join, skip or don't ask
 * again. After joining, the success dialog's confirm moves the wizard on.
 */
class FidelityClubTermsFragment :
    FidelityClubTermsHiltFragment<FidelityClubTermsBinding, FidelityClubTermsVM>(),
    FidelityClubSuccessDialog.SuccessListener {

    private val termsViewModel: FidelityClubTermsVM by viewModels()
    /**
     * countryName from the navigation arguments becomes the screen title.
     */
    private val args: FidelityClubTermsFragmentArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.fragment_fidelity_club_terms

    override fun onBindingReady(dataBinding: FidelityClubTermsBinding) {
        dataBinding.setViewModel(termsViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = termsViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.text = args.countryName
        // The view model's dialogs (form error, subscription error, success) show on this screen.
        observeViewModel()

        viewLifecycleOwner.repeatOnLifecycleDefault {
            termsViewModel.uiState.collectLatest { renderState(it) }
        }
        viewLifecycleOwner.repeatOnLifecycleDefault {
            termsViewModel.navigationFlow.collectLatest { navigate(it) }
        }
    }

    private fun renderState(state: FidelityClubTermsVM.UiState) {
        binding.loadingBinding.root.setVisibilityStateDefault(state.isLoading)
        // Until a state carries a GDPR form, only the loading view is updated.
        val form = state.gdpr ?: return
        // The form is drawn once; later states only carry the user's own ticks.
        if (binding.bottomBar.childCount == 0) {
            // Each policy's initial tick comes from its accepted flag, and every change goes back
            // through setPolicyAccepted. Later states do not redraw these views, so they and the
            // view model stay in step only through that callback.
            GdprFormV2Views.renderForm(
                gdprForm = form,
                parentView = binding.bottomBar,
                policyChoices = form.policies.map { PolicyChoice(it.id, it.accepted) },
                enabled = true
            ) { policyId, accepted -> termsViewModel.setPolicyAccepted(policyId, accepted) }
        }
    }

    private fun navigate(target: FidelityClubTermsVM.NavigationTarget) {
        when (target) {
            FidelityClubTermsVM.NavigationTarget.DriverCardWelcomeTarget ->
                navigateTo(FidelityClubTermsFragmentDirections.toDriverCardWelcomeFragment())
            // The default target opens MainActivity and finishes the current activity.
            FidelityClubTermsVM.NavigationTarget.DefaultTarget ->
                activity?.launchActivity(MainActivity::class.java, finishCurrent = true)
        }
    }

    override fun onConfirm() {
        // This method does not navigate; navigation happens only in navigate, driven by
        // navigationFlow.
        termsViewModel.goToNextScreen()
    }
}
