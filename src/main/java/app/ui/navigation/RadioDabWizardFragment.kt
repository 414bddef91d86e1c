/*
 * Shows one page of the DAB radio pairing wizard: a title, a scrollable description and a Lottie
 * animation, all chosen by the wizard step. The step travels as a serializable argument set by the
 * companion's createFragment. It is read back in onCreate, then selects the string and animation
 * resources when onCreateView inflates the layout.
 */
package app.ui.navigation

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.dorvera.easyway.R
import meltaren.reply.eu.activity.RadioDabWizardActivity.RadioWizardStep as Step
import meltaren.reply.help.utils.getAppString

class RadioDabWizardFragment : Fragment() {

    private lateinit var mView:View

    /**
     * The views resolve from mView at each read, so they must not be read before onCreateView
     * assigns it; a view created again is the one that they resolve from.
     */
    private val titleView: TextView? get() = mView.findViewById(R.id.title)
    private val descriptionView: TextView? get() = mView.findViewById(R.id.description)
    private val animationView: LottieAnimationView? get() = mView.findViewById(R.id.animation_view)

    /**
     * This default applies only when the fragment has no arguments; createFragment always sets
     * them.
     */
    private var step:Step = Step.values().first()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in createFragment. If the key is missing,
            // getSerializable yields null and the cast to the non-null Step throws.
            step = it.getSerializable("ARG_STEP") as Step
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_radio_dab_wizard, container, false)

        // The when has no else branch, so a newly added Step value stops this from compiling until
        // it is mapped. The last step reuses the audio wizard's page 7 strings with its own
        // animation.
        val (title, description, animation) = when (step) {
            Step.TURN_ON_DAB -> Triple(R.string.radio_wizard_page1_title, R.string.radio_wizard_page1_desc, R.raw.radio_dab_1)
            Step.SELECT_MENU -> Triple(R.string.radio_wizard_page2_title, R.string.radio_wizard_page2_desc, R.raw.radio_dab_2)
            Step.PAIR -> Triple(R.string.radio_wizard_page3_title, R.string.radio_wizard_page3_desc, R.raw.radio_dab_3)
            Step.BT_ACTIVATION ->Triple(R.string.radio_wizard_page4_title, R.string.radio_wizard_page4_desc, R.raw.radio_dab_4)
            Step.DEVICE_SELECTION -> Triple(R.string.radio_wizard_page5_title, R.string.radio_wizard_page5_desc, R.raw.radio_dab_5)
            Step.PAIRING_PROGRESS -> Triple(R.string.radio_wizard_page6_title, R.string.radio_wizard_page6_desc, R.raw.radio_dab_6)
            Step.SELECT_CONNECTIVITY -> Triple(R.string.radio_wizard_page7_title, R.string.radio_wizard_page7_desc, R.raw.radio_dab_7)
            Step.PAIRING_COMPLETED -> Triple(R.string.radio_wizard_page8_title, R.string.radio_wizard_page8_desc, R.raw.radio_dab_8)
            Step.SELECT_MEDIA_SOURCE -> Triple(R.string.audio_wizard_page7_title,R.string.audio_wizard_page7_desc, R.raw.radio_dab_9)
        }

        animationView?.setAnimation(animation)
        titleView?.text = getAppString(title)
        // The movement method lets a description longer than the view scroll inside it.
        descriptionView?.movementMethod = ScrollingMovementMethod()
        descriptionView?.text = getAppString(description)

        return mView
    }

    companion object RadioDabWizardFragmentFactory {
        fun createFragment(step: Step):RadioDabWizardFragment {
            val fragment = RadioDabWizardFragment()
            val args = Bundle()
            args.putSerializable("ARG_STEP", step)
            fragment.arguments = args
            return fragment
        }
    }
}
