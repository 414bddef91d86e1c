/*
 * Renders one step of the pairing wizard. The step arrives through the fragment arguments, and
 * onCreateView picks the title, the description text and the Lottie animation for it. The vehicle
 * identification step shows a VIN field, and the VIN-not-verifiable step shows a password field,
 * each with a text watcher that validates every edit. The watchers enable or disable the
 * activity's continue button and push the accepted value, or null, to the activity-scoped view
 * model. The view model's retry signal clears the VIN field, and refreshVinField re-runs the VIN
 * check on the current text.
 */
package app.wizard.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.lottie.LottieAnimationView
import com.dorvera.easyway.R
import meltaren.reply.eu.PairingWizardActivity
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.setVisible
import meltaren.reply.eu.view_models.wizard.PairingWizardViewModel

class PairingWizardFragment : Fragment() {

    private val viewModel: PairingWizardViewModel  by lazy {
        ViewModelProvider(activity as ViewModelStoreOwner)[PairingWizardViewModel::class.java]
    }
    /**
     * Falls back to the first enum value when the fragment is created without arguments. onCreate
     * replaces it with the value stored under ARG_STEP.
     */
    private var step: PairingWizardActivity.PairingStep = PairingWizardActivity.PairingStep.values().first()

    /**
     * Like the other view lookups, this is resolved lazily from mView, so reading it before
     * onCreateView assigns mView throws.
     */
    private val titleView: TextView? by lazy { mView.findViewById<TextView>(R.id.title) }
    private val descriptionView: TextView? by lazy { mView.findViewById<TextView>(R.id.description) }
    private val vin: EditText by lazy { mView.findViewById<EditText>(R.id.vehicle_vin)!! }
    private val password: EditText by lazy { mView.findViewById<EditText>(R.id.vehicle_password)!! }
    private val animationView: LottieAnimationView? by lazy { mView.findViewById<LottieAnimationView>(R.id.animation_view) }

    private lateinit var mView: View

    companion object Factory {
        fun newInstance(step: PairingWizardActivity.PairingStep): PairingWizardFragment {
            val fragment = PairingWizardFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_STEP, step)
            }
            return fragment
        }
        private const val ARG_STEP = "ARG_STEP"
    }

    /**
     * Validates the VIN on every edit and may rewrite the field. A rewrite fires this watcher
     * again on the new text, and each rewrite returns right after, so the re-entrant call runs the
     * remaining checks. Example: pasting 18 alphanumerics truncates the text to 17, and the second
     * call enables continue and stores the uppercased VIN.
     */
    private fun createVinWatcher() = object : TextWatcher {
        @SuppressLint("DefaultLocale")
        override fun afterTextChanged(s: Editable?) {

            // A leading space empties the whole field.
            if ( s.toString().startsWith(" ")){
                vin.text = SpannableStringBuilder("")
                return
            }

            // Spaces anywhere else are stripped, and the cursor moves to the end. For example, "AB
            // C" becomes "ABC".
            if ( s.toString().contains(" ")){
                vin.setText(s.toString().replace(" ", ""))
                vin.setSelection(vin.text.length)
                return
            }

            // Requires the host activity to be PairingWizardActivity, because any other host makes
            // this cast throw.
            val activity = activity as PairingWizardActivity

            // only letters and digits are accepted
            if (s.toString().any { !it.isLetterOrDigit()}) {
                // isLetterOrDigit is Unicode-aware, so accented or non-Latin letters also pass
                // this check.
                activity.setContinueEnabled(false)
                viewModel.setCurrentVin(null)
                return
            }
            // Any length other than 17 clears the stored VIN, and only exactly 17 characters are
            // accepted.
            if (s.toString().length != 17) {
                activity.setContinueEnabled(false)
                viewModel.setCurrentVin(null)
                if (s.toString().length > 17){
                    vin.setText(s.toString().take(17))
                    vin.setSelection(vin.text.length)
                }
            }
            else {
                activity.setContinueEnabled(true)
                // Only the stored copy is uppercased. The field keeps the text as typed.
                viewModel.setCurrentVin(s.toString().uppercase())
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


    /**
     * Accepts the Wi-Fi key only when all five rules hold. For example, "Ab3+xyzK" passes, while
     * "Abbb3+Kx" fails the repeat rule because of "bbb".
     */
    private fun createPasswordWatcher() = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            if (s == null) return

            // the key is accepted only when every rule below is met
            if (!containsAmbiguousChar(s.toString()) && containsSymbol(s.toString()) &&
                hasValidLength(s.toString()) &&
                hasDigitUpperAndLower(s.toString()) &&
                noTripleRepeat(s.toString()))
            {
                val activity = activity as PairingWizardActivity
                activity.setContinueEnabled(true)
                viewModel.setWifiKey(s.toString())
            }else{
                val activity = activity as PairingWizardActivity
                activity.setContinueEnabled(false)
                viewModel.setWifiKey(null)
            }
        }

        // Any one of I, l, o, O or 0 anywhere in the key rejects it.
        fun containsAmbiguousChar(s: String): Boolean {
            return s.contains("I") || s.contains("l") || s.contains("o") || s.contains("O") || s.contains("0")
        }

        // Only +, ! and ? count as symbols. No other punctuation satisfies this rule.
        fun containsSymbol(s: String): Boolean {
            return s.contains("+") || s.contains("!") || s.contains("?")
        }

        //at least one num, one Lowercase && one Uppercase
        fun hasDigitUpperAndLower(s: String): Boolean {
            // Each flag stays true once set, and the loop returns as soon as all three are seen.
            // For example, "aB3" returns true at its third character, and an empty string returns
            // false.
            var hasDigit = false
            var hasUpper = false
            var hasLower = false
            for (char in s) {
                if (!hasDigit) hasDigit = char.isDigit()
                if (!hasUpper) hasUpper = char.isUpperCase()
                if (!hasLower) hasLower = char.isLowerCase()
                if (hasDigit && hasUpper && hasLower)
                    return true
            }
            return false
        }

        // false when the same character appears three times in a row
        fun noTripleRepeat(s: String): Boolean {
            // Compares each character with the two before it, starting at index 2. Strings shorter
            // than three characters always pass.
            for (i in s.indices) {
                if (i >= 2  && i != s.length) {
                    if (s[i - 1] == s[i - 2] && s[i - 2] == s[i]) {
                        return false
                    }
                }
            }
            return true
        }

        fun hasValidLength(s: String): Boolean {
            // Requires exactly eight characters, so shorter and longer keys are both rejected.
            return s.length == 8
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


    /**
     * Clears the field only on true, and false or null leave it untouched. Clearing fires the VIN
     * watcher, which disables continue and resets the stored VIN to null.
     */
    private fun clearVinField(b: Boolean?) {
        if (b == true) {
            vin.text.clear()
        }
    }

    fun refreshVinField() {
        when (step) {
            PairingWizardActivity.PairingStep.IDENTIFY_VEHICLE -> {
                // Setting the same text again fires the VIN watcher, which re-evaluates the
                // continue button and the stored VIN without changing what the user sees. Empty
                // text is skipped.
                if(vin?.text?.isNotEmpty() == true) {
                    vin.setText(vin.text)
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If a Bundle lacks ARG_STEP, getSerializable returns null and the cast to a non-null
        // PairingStep fails.
        arguments?.let { step = it.getSerializable(ARG_STEP) as PairingWizardActivity.PairingStep }
    }
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mView must be assigned first, because every lazy view property reads it.
        mView = inflater.inflate(R.layout.fragment_wizard_pairing, container, false)

        val (title, descriptions, rawRes) = when (step) {
            PairingWizardActivity.PairingStep.WELCOME -> {
                Triple(
                    R.string.wizard_start_procedure_title,
                    listOf(R.string.wizard_start_procedure_desc),
                    R.raw.anim_pairing_wizard_1
                )
            }

            PairingWizardActivity.PairingStep.IDENTIFY_VEHICLE -> {
                Triple(
                    R.string.wizard_find_vin_title,
                    listOf(R.string.wizard_find_vin_desc),
                    R.raw.anim_pairing_wizard_2
                )
            }

            PairingWizardActivity.PairingStep.VIN_NOT_VERIFIABLE -> {
                Triple(
                    R.string.wizard_insert_vin_title,
                    listOf(R.string.wizard_insert_vin_desc),
                    R.raw.anim_pairing_wizard_3
                )
            }

            PairingWizardActivity.PairingStep.WAIT_FOR_CONNECTION -> {
                Triple(
                    R.string.wizard_wait_pcm_title,
                    listOf(R.string.wizard_wait_pcm_desc),
                    R.raw.anim_pairing_wizard_4
                )
            }

            PairingWizardActivity.PairingStep.CONFIRM_CONNECTION -> {
                Triple(
                    R.string.wizard_confirm_pairing_online_title,
                    listOf(R.string.wizard_confirm_pairing_online_desc),
                    R.raw.anim_pairing_wizard_5
                )
            }

            PairingWizardActivity.PairingStep.FIND_VIN -> {
                Triple(
                    R.string.wizard_confirm_pairing_offline_title,
                    listOf(R.string.wizard_confirm_pairing_offline_desc),
                    R.raw.anim_pairing_wizard_6
                )
            }

            PairingWizardActivity.PairingStep.CONNECTION_SUCCESS -> {
                Triple(
                    R.string.wizard_ok_title,
                    when {
                        // The driver card hint is added only when the paired vehicle is unknown
                        // and no driver card is present.
                        viewModel.isPairedVehicleKnown() || viewModel.isDriverCardPresent() -> listOf(R.string.wizard_ok_desc)
                        else -> listOf(R.string.wizard_ok_desc, R.string.wizard_ok_desc_driver_card)
                    },
                    R.raw.anim_pairing_wizard_7
                )
            }

            else -> {
                // Any other step reuses the success title, the single description and the success
                // animation.
                Triple(R.string.wizard_ok_title, listOf(R.string.wizard_ok_desc), R.raw.anim_pairing_wizard_7)
            }
        }
        animationView?.setAnimation(rawRes)

        titleView?.text = getAppString(title)
        descriptionView?.movementMethod = ScrollingMovementMethod()
        // Two descriptions are joined with a blank line between them. Only the first two entries
        // are ever shown, and every branch above supplies at least one.
        descriptionView?.text = when {
            descriptions.size > 1 -> {
                "${getAppString(descriptions[0])}\n\n${getAppString(descriptions[1])}"
            }
            else -> {
                getAppString(descriptions[0])
            }
        }

        (step == PairingWizardActivity.PairingStep.IDENTIFY_VEHICLE).let {
            // While the view model reports that the VIN is being scanned, the field is left as it
            // is and no watcher is attached.
            if (it && !viewModel.isScanningVin()) {
                setVisible(vin)
                vin.addTextChangedListener(createVinWatcher())
            }
        }

        (step == PairingWizardActivity.PairingStep.VIN_NOT_VERIFIABLE).let {
            if (it) {
                setVisible(password)
                // TextWatcher callbacks fire only on edits, so nothing is validated until the user
                // first changes the field.
                password.addTextChangedListener(createPasswordWatcher())
            }
        }


        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer is removed when this view is destroyed
        // rather than when the fragment is.
        viewModel.getShowRetry().observe(viewLifecycleOwner) { clearVinField(it) }
    }

}
