/*
 * Shows a scrollable disclaimer with a consent checkbox that controls the accept button. Accepting
 * asks the shared view model to check conditions and shows a loading overlay. The view model is
 * keyed to the parent fragment and shared with sibling fragments. This fragment reacts to no
 * result of the check itself.
 */
package app.ras.warning

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PackageDisclaimerBinding
import meltaren.reply.eu.view_models.ras.RasUnViewModel
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault

class PackageDisclaimerFragment : Fragment() {

    companion object Factory {
        fun create(): PackageDisclaimerFragment = PackageDisclaimerFragment()
    }

    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RasUnViewModel::class.java)
    }
    private var binding: PackageDisclaimerBinding? = null

    /**
     * The button's enabled state follows the checkbox exactly, so unchecking after checking
     * disables accept again.
     */
    private fun onAcceptCheckChanged(binding: PackageDisclaimerBinding, button: CompoundButton, isChecked: Boolean) {
        binding.acceptButton.isEnabled = isChecked
    }

    private fun onConfirmClicked(binding: PackageDisclaimerBinding, view: View) {
        viewModel.checkConditions()
        // The overlay appears once the check has been requested. Nothing in this fragment hides it
        // again.
        binding.loadingView.root.setVisibilityStateDefault(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PackageDisclaimerBinding.inflate(inflater, container, false)

        val binding = this.binding!!

        // Lets long disclaimer text scroll inside its own view.
        binding.disclaimerBody.movementMethod = ScrollingMovementMethod()

        binding.consentCheckBox.setOnCheckedChangeListener { button, isChecked ->
            onAcceptCheckChanged(binding, button, isChecked)
        }

        binding.acceptButton.setOnClickListener {
            onConfirmClicked(binding, it)
        }

        // Set after the listeners are attached, so accept stays disabled until the user checks the
        // consent box.
        binding.acceptButton.isEnabled = false

        return this.binding!!.root
    }
}
