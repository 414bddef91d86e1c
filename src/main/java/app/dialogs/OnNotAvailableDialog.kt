/*
 * Shows a full-screen notice that cannot be cancelled, whose single button reports back to a host
 * listener. A loading overlay follows SplashViewModel's loading state. The view model comes from
 * the activity's store, so the dialog shares the activity's instance.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.base.BindingDialog
import app.ui.binding.ButtonCardBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.view_models.auth.SplashViewModel
import meltaren.reply.help.utils.setVisibilityState

class OnNotAvailableDialog : BindingDialog<ButtonCardBinding>() {

    private val viewModel: SplashViewModel by createViewModelLazy(SplashViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    companion object

    interface HealthStatusDialogListener {
        fun onClose()
    }

    private var listener: HealthStatusDialogListener? = null

    override fun getLayoutRes(): Int = R.layout.dialog_iveco_on_not_available

    override fun onDialogReady(dialog: Dialog) {
        isCancelable = false
    }

    override fun getThemeRes(): Int = R.style.fullscreenDialog

    override fun bindDataBinding(dataBinding: ButtonCardBinding) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the activity. A host implementing neither
        // interface makes attach fail with an exception.
        listener = when {
            parentFragment is HealthStatusDialogListener -> parentFragment as HealthStatusDialogListener
            activity is HealthStatusDialogListener -> activity as HealthStatusDialogListener
            else -> throw RuntimeException("$context must implement IvecoHealthStatusDialogListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // listeners
        binding.button.setOnClickListener {
            listener?.onClose()
        }

        // view model
        viewModel.loadingState.observe(this) {
            binding.loading.root.setVisibilityState(it)
        }
    }
}
