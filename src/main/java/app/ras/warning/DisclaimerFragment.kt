/*
 * Shows the warning screen that comes before an unattended job starts, inside a parent fragment
 * whose RasUnViewModel it shares. Its start button asks the view model to start the job and
 * reveals the loading overlay. When SUPApplication.isElectric() is true, the detail and footer
 * texts are replaced with electric variants once the view exists.
 */
package app.ras.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.RasuPackageWarningBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.view_models.ras.RasUnViewModel
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault

class DisclaimerFragment : Fragment() {

    companion object FACTORY {
        fun newInstance(): DisclaimerFragment {
            return DisclaimerFragment()
        }
    }

    private var binding: RasuPackageWarningBinding? = null
    /**
     * Non-null accessor for the binding. It is valid only between onCreateView and onDestroyView
     * and throws outside that window.
     */
    private val views get() = binding!!

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent get the same view
     * model instance.
     */
    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment())[RasUnViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RasuPackageWarningBinding.inflate(inflater, container, false)

        views.startButton.setOnClickListener(::onRetryClick)

        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (SUPApplication.isElectric()) {
            views.detailsText.text =
                context?.getFormattedString(R.string.ras_unatt_disclaimer_key_off_electric)

            views.footerText.text =
                context?.getFormattedString(R.string.uras_disclaimer_before_start)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClick(v: View) {
        viewModel.startUnattendedJob()
        views.loadingBinding.root.setVisibilityStateDefault(true)
    }
}
