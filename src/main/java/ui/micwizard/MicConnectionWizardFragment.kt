/*
 * Shows one page of a microphone connection wizard, chosen by a MicWizardStep value. newInstance
 * stores the step in the fragment's arguments under "ARG_STEP", and onCreate reads it back from
 * there. onCreateView then inflates the layout, picks the animation, title and description for
 * that step, and binds them to the views.
 */
package ui.micwizard

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.dorvera.easyway.R
import meltaren.reply.eu.activity.MicConnectionWizardActivity.MicWizardStep
import meltaren.reply.help.utils.getAppString

class MicConnectionWizardFragment : Fragment() {

    /**
     * Falls back to the first enum constant when the fragment was created without arguments.
     */
    private var step: MicWizardStep = MicWizardStep.values().first()
    /**
     * These lazy lookups read mView, so they may only be touched after onCreateView has assigned
     * it; earlier access throws because mView is lateinit.
     */
    private val titleView by lazy { mView.findViewById<TextView>(R.id.title) }
    private val descriptionView by lazy { mView.findViewById<TextView>(R.id.description) }
    private val animationView by lazy { mView.findViewById<LottieAnimationView>(R.id.animation_view) }
    private lateinit var mView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val argString = "ARG_STEP"
            // The key must match the one written in newInstance; if arguments exist but lack this
            // entry, getSerializable returns null and the non-null cast throws.
            step = it.getSerializable(argString) as MicWizardStep
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mView = inflater.inflate(R.layout.fragment_mic_connection_wizard, container, false)

        // The when is exhaustive over MicWizardStep, so a new constant will not compile until it
        // gets its own triple of raw animation, title string and description string.
        val (img, title, desc) = when (step) {
            MicWizardStep.START -> Triple(
                R.raw.anim_wizard_alexa_0,
                R.string.alexa_wizard_page0_title,
                R.string.alexa_wizard_page0_desc,
            )

            MicWizardStep.ADD_DEVICE -> Triple(
                R.raw.anim_wizard_alexa_1,
                R.string.alexa_wizard_page1_title,
                R.string.alexa_wizard_page1_desc,
            )

            MicWizardStep.SELECT_CATEGORY -> Triple(
                R.raw.anim_wizard_alexa_2,
                R.string.alexa_wizard_page2_title,
                R.string.alexa_wizard_page2_desc,
            )

            MicWizardStep.SELECT_DEVICE -> Triple(
                R.raw.anim_wizard_alexa_3,
                R.string.alexa_wizard_page3_title,
                R.string.alexa_wizard_page3_desc,
            )

            MicWizardStep.CONFIRM_ -> Triple(
                R.raw.anim_wizard_alexa_4,
                R.string.alexa_wizard_page4_title,
                R.string.alexa_wizard_page4_desc,
            )

            MicWizardStep.END_SETUP -> Triple(
                R.raw.anim_wizard_alexa_5,
                R.string.alexa_wizard_page5_title,
                R.string.alexa_wizard_page5_desc,
            )
            MicWizardStep.SETUP_MIC -> Triple(
                R.raw.mic_setup_new_animation,
                R.string.alexa_wizard_micSetup_title,
                R.string.alexa_wizard_micSetup_desc,
            )
        }


        // Runs after mView is set above, so the lazy view lookups resolve against the freshly
        // inflated layout.
        animationView?.setAnimation(img)
        titleView?.text = getAppString(title)
        // Lets a description longer than the view's height be scrolled inside the TextView itself.
        descriptionView?.movementMethod = ScrollingMovementMethod()
        descriptionView?.text = getAppString(desc)

        return mView
    }

    companion object {
        /**
         * Preferred way to create the fragment, because only this path puts the step into the
         * arguments that onCreate reads.
         */
        fun newInstance(step: MicWizardStep): MicConnectionWizardFragment {
            val fragment = MicConnectionWizardFragment()
            val bundle = Bundle()
            val argString = "ARG_STEP"
            bundle.putSerializable(argString, step)
            fragment.arguments = bundle
            return fragment
        }
    }
}
