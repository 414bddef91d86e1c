/*
 * Shows the result of a microphone firmware check or update, chosen by the status passed in the
 * navigation arguments. onCreate takes DpSetupMicViewModel from the host activity's store, so any
 * reset triggered here reaches the shared instance. onCreateView inflates the binding and fills
 * the image, texts and buttons for that one status. It wires each button to a private handler that
 * resets the set-up, calls AppLinkManager.goToAlexaOrMarketApp or launches
 * MicConnectionWizardActivity.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic

import app.link.AppLinkManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.nav.directions.FwResultFragmentArgs
import app.ui.base.BaseWifiFragment
import com.dorvera.easyway.R
import app.ui.binding.FwResultBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import meltaren.reply.eu.activity.MicConnectionWizardActivity
import meltaren.reply.eu.enums.dp.FwStatus
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.setGone as gone
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel

class FwResultFragment : BaseWifiFragment<DpSetupMicViewModel>() {
    /**
     * Set in onCreateView. Every access goes through getBinding, which throws
     * IllegalStateException while this is null.
     */
    private var binding: FwResultBinding? = null

    /**
     * Carries status, oldFwVersion and newFwVersion. The versions go through requireNotNull only
     * in the TO_UPDATE and UPDATE_LANGUAGE branches.
     */
    private val fwResultModel: FwResultFragmentArgs by navArgs()

    private fun getBinding() = requireNotNull(binding)

    private fun setupMicViewModel() = getViewModel()

    /**
     * Same action as onChangeLanguageClick: both ignore the view and only call resetSetup on the
     * shared view model.
     */
    private fun onRetryClick(fragment: FwResultFragment, view: View) {
        fragment.setupMicViewModel().resetSetup()
    }

    private fun onContinueClick(fragment: FwResultFragment, view: View) {
        // Shows the loading overlay, then hands off through AppLinkManager with both flags false.
        // The coroutine below hides the overlay again.
        fragment.getBinding().loadingView.root.visibility = View.VISIBLE
        AppLinkManager.goToAlexaOrMarketApp(false, false)

        // Launched in the view lifecycle scope, so if the view is destroyed within the 2000 ms the
        // coroutine is cancelled and never touches the binding.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Hide the loading view again after two seconds
            delay(2000L)
            fragment.getBinding().loadingView.root.visibility = View.INVISIBLE
        }
    }

    private fun onConnectionWizardClick(fragment: FwResultFragment, view: View) {
        // Starts the wizard from the host activity through the launchActivity helper, imported
        // under another name.
        fragment.requireActivity().launchActivityWithDefaults(MicConnectionWizardActivity::class.java)
    }

    private fun onChangeLanguageClick(fragment: FwResultFragment, view: View) {
        fragment.setupMicViewModel().resetSetup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses an activity-scoped provider, so the fragment gets the instance kept for its host
        // activity rather than one of its own. setViewModel hands it to the base class, so
        // getViewModel returns it later.
        setViewModel(ViewModelProvider(requireActivity()).get(DpSetupMicViewModel::class.java))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FwResultBinding.inflate(inflater, group, false)

        // UPDATED and the else case return early, so only TO_UPDATE and UPDATE_LANGUAGE reach
        // secondBtn.gone() below. For example, UPDATED leaves secondBtn as laid out for the
        // connection wizard, while TO_UPDATE hides it.
        when (fwResultModel.status) {
            FwStatus.TO_UPDATE -> {
                getBinding().fwStatusImage.setImageResource(R.drawable.mic_new)
                getBinding().oldFwVersion.text =
                    getAppString(R.string.dp_current_fw_version, requireNotNull(fwResultModel.oldFwVersion))
                getBinding().resultText.text =
                    getAppString(R.string.dp_fw_to_update, requireNotNull(fwResultModel.newFwVersion))
                getBinding().firstButton.text = getAppString(R.string.dp_fw_btn_download)
                getBinding().firstButton.setOnClickListener {
                    onRetryClick(this, it)
                }
            }

            FwStatus.UPDATED -> {
                getBinding().oldFwVersion.gone()
                getBinding().fwStatusImage.setImageResource(R.drawable.mic_ok)
                getBinding().resultText.text =
                    getAppString(R.string.dp_fw_updated) + "\n\n" + fwResultModel.newFwVersion
                getBinding().firstButton.text = getAppString(R.string.dp_fw_btn_continue_to_alexa)
                getBinding().firstButton.setOnClickListener {
                    onContinueClick(this, it)
                }
                getBinding().secondBtn.text = getAppString(R.string.dp_connection_wizard_button)
                getBinding().secondBtn.setOnClickListener {
                    onConnectionWizardClick(this, it)
                }
                return getBinding().root
            }

            FwStatus.UPDATE_LANGUAGE -> {
                getBinding().fwStatusImage.setImageResource(R.drawable.mic_ok)
                getBinding().resultText.text =
                    getAppString(R.string.dp_fw_updated_change_language, requireNotNull(fwResultModel.newFwVersion))
                getBinding().oldFwVersion.text =
                    getAppString(R.string.dp_current_fw_version, requireNotNull(fwResultModel.oldFwVersion))
                getBinding().firstButton.text = getAppString(R.string.dp_change_language_btn)
                getBinding().firstButton.setOnClickListener {
                    onChangeLanguageClick(this, it)
                }
            }

            else -> {
                // Any other status returns the inflated layout untouched, with no image, text or
                // listener set.
                return getBinding().root
            }
        }

        // Reached only from TO_UPDATE and UPDATE_LANGUAGE, each of which wires just firstButton.
        getBinding().secondBtn.gone()

        return getBinding().root
    }

}
