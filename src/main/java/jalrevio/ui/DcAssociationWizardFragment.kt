/*
 * Shows one page of the driver-card association wizard, choosing its title, description and
 * animation from the step passed in the arguments. onCreate reads the step, onCreateView inflates
 * the layout and binds the content, and onActivityCreated starts observing the driver-card status.
 * The view model is shared through the host activity, and the card id is shown only while that
 * status is ACCEPTANCE_STATUS.
 */
package jalrevio.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dorvera.easyway.R
import kotlinx.android.synthetic.main.fragment_dc_association_wizard.view.*
import meltaren.reply.eu.activity.DCAssociationWizardActivity.WizardStep
import meltaren.reply.eu.enums.vei.DcStatus
import meltaren.reply.eu.models.vei.DriverCardStatusOld
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisible
import meltaren.reply.eu.view_models.wizard.DCAssociationWizardViewModel

class DcAssociationWizardFragment : Fragment() {

    private lateinit var rootView: View

    // Falls back to the first step when no arguments are supplied
    private var step: WizardStep = WizardStep.values().first()

    /**
     * Scoped to the activity, so every wizard page gets the same view model instance and sees the
     * same status.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity as ViewModelStoreOwner)
            .get(DCAssociationWizardViewModel::class.java)
    }

    /**
     * These lazy lookups read rootView, so they must first be used after onCreateView has assigned
     * it; earlier use throws for the uninitialized lateinit.
     */
    private val titleView by lazy { rootView.title }
    private val descriptionView by lazy { rootView.description }
    private val animationView by lazy { rootView.animation_view }
    private val driverCardIdView by lazy { rootView.driver_card_id }

    /**
     * Any status other than ACCEPTANCE_STATUS clears the text and hides the view, so an old card
     * id does not stay on screen.
     */
    private val statusObserver = Observer<DriverCardStatusOld> { state ->
        when (state.status) {
            DcStatus.ACCEPTANCE_STATUS -> {
                driverCardIdView.setVisible()
                driverCardIdView.text = state.id
            }
            else -> {
                driverCardIdView.text = ""
                driverCardIdView.setGone()
            }
        }
    }

    private fun observeDriverCardStatus() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and cannot reach
        // a detached layout.
        viewModel.driverCardStatus.observe(viewLifecycleOwner, statusObserver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeDriverCardStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written by newInstance, and the stored value must be a
            // WizardStep for the cast to succeed.
            step = it.getSerializable("ARG_STEP") as WizardStep
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_dc_association_wizard, container, false)

        // The when is used as an expression, so it must cover every WizardStep; adding a step
        // means adding a branch here.
        val (titleId, descId, animId) = when (step) {
            WizardStep.WELCOME -> Triple(R.string.dc_wizard_slide1_title, R.string.dc_wizard_slide1_desc, R.raw.anim_01_driver_card)
            WizardStep.DRIVER_CARD_INSERTION -> Triple(R.string.dc_wizard_slide2_title, R.string.dc_wizard_slide2_desc, R.raw.anim_02_driver_card)
            WizardStep.WAIT_DRIVER_CARD_TO_BE_READ -> Triple(R.string.dc_wizard_slide3_title, R.string.dc_wizard_slide3_desc, R.raw.anim_03_driver_card)
            WizardStep.CONFIRM_CARD_ID -> Triple(R.string.dc_wizard_slide4_title, R.string.dc_wizard_slide4_desc, R.raw.anim_04_driver_card)
            WizardStep.DRIVER_CARD_ASSOCIATION_CONCLUDED -> Triple(R.string.dc_wizard_slide5_title, R.string.dc_wizard_slide5_desc, R.raw.anim_05_driver_card)
        }

        animationView?.setAnimation(animId)

        titleView?.text = titleId.getAppString()

        // Lets long description text scroll inside the TextView instead of being cut off.
        descriptionView?.movementMethod = ScrollingMovementMethod()
        descriptionView?.text = descId.getAppString()

        return rootView
    }

    companion object {
        /**
         * Stores the step in the arguments Bundle, which the fragment framework restores after
         * recreation, so onCreate gets the same step back.
         */
        fun newInstance(step: WizardStep) = DcAssociationWizardFragment().apply {
            arguments = Bundle().apply { putSerializable("ARG_STEP", step) }
        }
    }
}
