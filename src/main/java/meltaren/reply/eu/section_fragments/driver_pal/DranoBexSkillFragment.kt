/*
 * Shows one of two skill screens, chosen by the DranoBexLabels navigation argument, and keeps the
 * button icons in step with stored status and view-model LiveData. onCreate fixes the variant flag
 * and label before onCreateView reads them to pick which buttons appear, which texts are set and
 * the first icons. Once the view exists, observers on the activity-scoped MainViewModel repaint
 * the icons, and each resume asks the backend for the linking status again. Buttons lead to the
 * browse and checks screens, and to the privacy policy only when the device is online.
 */
package meltaren.reply.eu.section_fragments.driver_pal

import analytics.AnalyticsManager
import dranobex.analytics.DranoBexAnalytics
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.prefs.Storage
import app.ui.base.BaseWifiFragment
import app.ui.binding.SkillBinding
import com.dorvera.easyway.R
import dranobex.navigation.DranoBexSkillDirections
import dranobex.navigation.DranoBexSkillFragmentArgs
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.activity.PrivacyPolicyActivity
import meltaren.reply.eu.enums.dp.DranoBexLabels
import meltaren.reply.eu.enums.vei.DranoBexStatus
import meltaren.reply.eu.models.vei.DranoBexInfo
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.setVisibilityState

class DranoBexSkillFragment : BaseWifiFragment<MainViewModel>() {
    private var binding: SkillBinding? = null
    private val navArgs: DranoBexSkillFragmentArgs by navArgs()
    /**
     * Delegates.notNull throws IllegalStateException if read before onCreate assigns it, so every
     * use must come after onCreate.
     */
    private var isMyIveco by Delegates.notNull<Boolean>()
    /**
     * Both branches of onCreateView assign this, so the browse click listener can always read it.
     */
    private lateinit var myIvecofeatures: String
    private lateinit var myIvecoLabels: DranoBexLabels

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, which exists here because onActivityCreated runs after
        // onCreateView; they are attached before getLabelsList so they are already in place for
        // any update it triggers.
        observeViewModel()

        viewModel.getLabelsList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one MainViewModel instance with anything
        // else using requireActivity() as owner.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // True only for DranoBexLabels.MyIveco; any other label gives the community layout.
        isMyIveco = navArgs.myiveco == DranoBexLabels.MyIveco
        myIvecoLabels = navArgs.myiveco
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SkillBinding.inflate(inflater, container, false)
        (activity as MainActivity).setToolbarControlsVisible(true)

        getBinding().apply {
            // Exactly one of btnMyIveco and btnMyCommunity is visible, and btnChecks appears only
            // with btnMyIveco.
            btnMyIveco.setVisibilityState(isMyIveco)
            btnChecks.setVisibilityState(isMyIveco)
            btnMyCommunity.setVisibilityState(!isMyIveco)

            if (isMyIveco) {
                myIvecofeatures = getAppString(R.string.dp_my_iveco_feature)
                textView4.text = getAppString(R.string.dp_my_iveco_desc)
                // MyIveco is disabled: show the indicator and the arrow icon
                if (viewModel.myIvecoDisabled) {
                    comingSoon.setVisibility(View.VISIBLE)
                    btnMyIveco.setButtonImageRedId2(R.drawable.ic_arrow_right)
                } else {
                    // Initial icon from the stored flag; enabledObserver may repaint it later.
                    btnMyIveco.setButtonImageRedId2(if(!Storage.isMyIvecoEnabled()) R.drawable.ic_arrow_right else R.drawable.ic_driver_pal_enabled)
                    // The listener only sends analytics. When myIvecoDisabled is set, no listener
                    // is attached.
                    btnMyIveco.setOnClickListener {
                        AnalyticsManager.sendDpEnableSkill(true)
                        DranoBexAnalytics.sendDpEvent(true, true)
                    }
                }
            } else {
                btnMyCommunity.setButtonImageRedId2(if(!Storage.isMyCommEnabled()) R.drawable.ic_arrow_right else R.drawable.ic_driver_pal_enabled)
                myIvecofeatures = getAppString(R.string.dp_my_community_feature)
                textView4.text = getAppString(R.string.dp_my_community_desc)
                btnMyCommunity.setOnClickListener {
                    AnalyticsManager.sendDpEnableSkill(false)
                    DranoBexAnalytics.sendDpEvent(true, false)
                }
            }

            // Passes the variant's feature string and its label to the browse screen.
            btnDranoBexBrowseThings.setOnClickListener {
                navigateTo(
                    this@DranoBexSkillFragment,
                    DranoBexSkillDirections.createAction(
                    myIvecofeatures,
                    myIvecoLabels))
            }

            btnChecks.setOnClickListener {
                navigateTo(
                    this@DranoBexSkillFragment,
                    DranoBexSkillDirections.createUseMyIveco())
            }

            //Privacy Button
            val string = SpannableString(getString(R.string.driver_pal_privacy_btn))
            // Underlines the whole text, from index 0 to its length.
            string.setSpan(UnderlineSpan(), 0, string.length, 0)
            btnDranoBexPrivacyPolicy.setText(string)
            btnDranoBexPrivacyPolicy.setOnClickListener {
                // hasInternetConnectivity is called inside a coroutine. When offline, a
                // MessageDialog with a title, an empty body and a close button is shown under the
                // "NO_INTERNET_CONNECTION" tag.
                lifecycleScope.launch {
                    if (viewModel.hasInternetConnectivity()) {
                        requireActivity().launchActivity(PrivacyPolicyActivity::class.java)
                    } else {
                        showDialog(
                            MessageDialog.newInstance(
                                R.string.popup_not_connected_title,
                                DialogMessage.TextBody(""),
                                R.string.close), "NO_INTERNET_CONNECTION"
                        )
                    }
                }
            }
        }

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding() throws until the view is inflated again. The observers are tied
        // to viewLifecycleOwner, so they stop together with the view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Logger.log("Called onResume() DriverPallSkillFragment")
        // Runs on every resume with the current variant, so status can refresh after the user
        // returns from another screen.
        viewModel.checkBackendAccountLinkingStatus(isMyIveco)
    }

    /**
     * Example: isEnabled true, isMyIveco true and myIvecoDisabled true gives the arrow. When
     * isEnabled is false, the visible button always gets the arrow.
     */
    private val enabledObserver = Observer<Boolean> { isEnabled ->
        getBinding().apply {
            if (isEnabled) {
                if (!isMyIveco) {
                    btnMyCommunity.setButtonImageRedId2(R.drawable.ic_driver_pal_enabled)
                } else if (!viewModel.myIvecoDisabled) {
                    btnMyIveco.setButtonImageRedId2(R.drawable.ic_driver_pal_enabled)
                } else {
                    btnMyIveco.setButtonImageRedId2(R.drawable.ic_arrow_right)
                }
            } else {
                if (!isMyIveco) {
                    btnMyCommunity.setButtonImageRedId2(R.drawable.ic_arrow_right)
                } else {
                    btnMyIveco.setButtonImageRedId2(R.drawable.ic_arrow_right)
                }
            }
        }
    }

    // Picks the checks button icon from the stored DranoBex status
    private val infoObserver = Observer<DranoBexInfo?> {
        // launchWhenCreated on the view lifecycle waits until the view is at least CREATED before
        // touching the binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val status = Storage.getDranoBexStatus()

            // Non-null info: e.g. ENABLED_WITHOUT_DRIVER_CARD with no stored driver card id gives
            // the arrow, and with an id gives the enabled icon.
            if (it != null) {
                val drawbleId = when {
                    (status == DranoBexStatus.DISABLED.value
                        || status == DranoBexStatus.NOT_SUPPORTED.value
                        || status == DranoBexStatus.NOT_AVAILABLE.value) -> R.drawable.ic_driver_pal_failed
                    (status == DranoBexStatus.ENABLED_WITH_DRIVER_CARD.value) -> R.drawable.ic_driver_pal_enabled
                    (status == DranoBexStatus.ENABLED_WITHOUT_DRIVER_CARD.value) -> {
                        if (Storage.getDriverCardId() == null){
                            R.drawable.ic_arrow_right
                        } else{
                            R.drawable.ic_driver_pal_enabled
                        }
                    }
                    else -> R.drawable.ic_arrow_right
                }

                setImage(drawbleId)

                // Returns so the null-info mapping below is skipped.
                return@launchWhenCreated
            }

            // Null info: NOT_AVAILABLE shows failed only while online and falls to the arrow when
            // offline. DISABLED and NOT_SUPPORTED give the arrow here, while the non-null path
            // shows failed for them.
            val redDrawable = when {
                ((viewModel.hasInternetConnectivity()) && (status == DranoBexStatus.NOT_AVAILABLE.value)) -> R.drawable.ic_driver_pal_failed
                (status == DranoBexStatus.ENABLED_WITH_DRIVER_CARD.value || status == DranoBexStatus.ENABLED_WITHOUT_DRIVER_CARD.value) -> {
                    if (Storage.getDriverCardId() == null) R.drawable.ic_arrow_right else R.drawable.ic_driver_pal_enabled
                }
                (status == DranoBexStatus.VIN_NOT_ONLINE.value) -> R.drawable.ic_driver_pal_failed
                (status == DranoBexStatus.VIN_WITHOUT_CONNECTIVITY_BOX.value) -> R.drawable.ic_driver_pal_failed
                else -> R.drawable.ic_arrow_right
            }

            setImage(redDrawable)
        }
    }

    /**
     * The !! throws NullPointerException if called outside the span from onCreateView to
     * onDestroyView.
     */
    private fun getBinding() = binding!!

    private fun observeViewModel() {
        viewModel.apply {
            dranoBexInfo.observe(viewLifecycleOwner, infoObserver)
            // bemPermsRequested values feed enabledObserver, which repaints the variant button.
            bemPermsRequested.observe(viewLifecycleOwner, enabledObserver)
        }
    }

    /**
     * Switches to the main dispatcher so the view is updated on the UI thread, whatever dispatcher
     * the caller is on.
     */
    private suspend fun setImage(redDrawable: Int) = withContext(Dispatchers.Main) {
        getBinding().btnChecks.setButtonImageRedId2(redDrawable)
    }
}
