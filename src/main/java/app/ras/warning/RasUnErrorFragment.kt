/*
 * Shows an error message chosen from the shared view model's uiError at view creation. RETRYING
 * shows a loading indicator with the retry message. Every other value hides the indicator and
 * shows the connection error. The choice is made once, so later changes to uiError appear only
 * when the view is recreated.
 */
package app.ras.warning

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.RasuErrorBinding as RasUnErrorBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.models.ras.UIError
import meltaren.reply.eu.view_models.ras.RasUnViewModel
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault

class RasUnErrorFragment : Fragment() {

    companion object Factory {
        fun create(): RasUnErrorFragment = RasUnErrorFragment()
    }

    private val appContext: Context by lazy { SUPApplication.appContext }
    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RasUnViewModel::class.java)
    }

    private var binding: RasUnErrorBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RasUnErrorBinding.inflate(inflater, container, false)

        val binding = binding!!

        // The else branch covers every value other than RETRYING.
        when(viewModel.uiError) {
            UIError.RETRYING -> {
                binding.loading.setVisibilityStateDefault(true)
                binding.errorDescription.text = getFormattedString(appContext, R.string.ras_unatt_retry_error)
            }
            else -> {
                binding.loading.setVisibilityStateDefault(false)
                binding.errorDescription.text = getFormattedString(appContext, R.string.ras_unatt_connection_error)
            }
        }

        return checkNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive.
        binding = null
    }
}
