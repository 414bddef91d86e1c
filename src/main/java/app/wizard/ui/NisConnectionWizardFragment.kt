/*
 * Shows one page of a connection wizard, chosen by a step enum value. newInstance stores the step
 * in the arguments bundle under "ARG_STEP", onCreate reads it back, and onCreateView inflates the
 * layout and maps the step to a title string, a description string and a raw Lottie animation. The
 * views are looked up lazily from mView, so they must not be touched before onCreateView assigns
 * it.
 */
package app.wizard.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.dorvera.easyway.R
import meltaren.reply.eu.activity.NisConnectionWizardActivity
import meltaren.reply.help.utils.getAppString

class NisConnectionWizardFragment : Fragment() {
    companion object {
        /**
         * Passing the step through arguments rather than a constructor lets the system restore it
         * when it recreates the fragment.
         */
        fun newInstance(step: NisConnectionWizardActivity.Step) =
            NisConnectionWizardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_STEP", step)
                }
            }
    }


    /**
     * Lateinit: reading any of the lazy views below before onCreateView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: View
    // Overwritten in onCreate by the step passed in the arguments
    private var step: NisConnectionWizardActivity.Step = NisConnectionWizardActivity.Step.values()
        .random()

    private val titleView by lazy { mView.findViewById<TextView>(R.id.title) }
    private val descriptionView by lazy { mView.findViewById<TextView>(R.id.description) }
    private val animationView by lazy { mView.findViewById<LottieAnimationView>(R.id.animation_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs when arguments exist; with no bundle the random initial step is kept.
        this.arguments?.let { args ->
            step = args.getSerializable("ARG_STEP") as NisConnectionWizardActivity.Step
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_nis_connection_wizard, container, false)

        // Used as an expression, so this when must cover every Step; a new enum value without a
        // branch will not compile. For example, CHECK_BT_PIN gives the page5 strings and
        // anim_audio_wizard_5, while START_PAIRING uses the page3_5 resources.
        val (titleId, descId, animResId) = when (step) {
            NisConnectionWizardActivity.Step.WELCOME -> Triple(R.string.audio_wizard_page1_title, R.string.audio_wizard_page1_desc, R.raw.anim_audio_wizard_1)
            NisConnectionWizardActivity.Step.TURN_ON_BT -> Triple(R.string.audio_wizard_page2_title, R.string.audio_wizard_page2_desc, R.raw.anim_audio_wizard_2)
            NisConnectionWizardActivity.Step.TURN_ON_INFOTAINMENT -> Triple(R.string.audio_wizard_page3_title, R.string.audio_wizard_page3_desc, R.raw.anim_audio_wizard_3)
            NisConnectionWizardActivity.Step.START_PAIRING -> Triple(R.string.audio_wizard_page3_5_title, R.string.audio_wizard_page3_5_desc, R.raw.anim_audio_wizard_start_pairing)
            NisConnectionWizardActivity.Step.ADD_HI_CONNECT_DEVICE -> Triple(R.string.audio_wizard_page4_title, R.string.audio_wizard_page4_desc, R.raw.anim_audio_wizard_4)
            NisConnectionWizardActivity.Step.CHECK_BT_PIN -> Triple(R.string.audio_wizard_page5_title, R.string.audio_wizard_page5_desc, R.raw.anim_audio_wizard_5)
            NisConnectionWizardActivity.Step.CONFIRM_PIN -> Triple(R.string.audio_wizard_page6_title, R.string.audio_wizard_page6_desc, R.raw.anim_audio_wizard_6)
            NisConnectionWizardActivity.Step.SELECT_MEDIA_SOURCE -> Triple(R.string.audio_wizard_page7_title, R.string.audio_wizard_page7_desc, R.raw.anim_audio_wizard_7)
        }

        // Safe calls skip a view whose id findViewById did not find in the layout.
        animationView?.setAnimation(animResId)

        titleView?.text = getAppString(titleId, "HI CONNECT")

        // Lets a description longer than the TextView scroll inside it.
        descriptionView?.movementMethod = ScrollingMovementMethod()
        descriptionView?.text = getAppString(descId, "HI CONNECT")

        return mView
    }
}
