/*
 * Shows an email field and a reset-password button, checks the email as the user types, and on
 * click passes the entered address to the LoginViewModel's forgotPassword before calling
 * onContinued. The view model is activity-scoped, so other fragments of the same activity share
 * it. The binding exists only between onCreateView and onDestroyView. The text watcher first sets
 * or clears the container's error, and only then does updateContinueButton read that error
 * together with the text, so this order decides whether the button is enabled.
 */
package app.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.ForgotPasswordDialogBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.view_models.auth.LoginViewModel
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.isValidEmail

/**
 * Login fragment
 */
class LoginFragment : BaseFragment() {

    // Binding
    private var _binding: ForgotPasswordDialogBinding? = null
    /**
     * Non-null accessor over the backing field; it throws if used before onCreateView or after
     * onDestroyView has cleared it.
     */
    private val binding get() = _binding!!

    // ViewModel
    private val viewModel by activityViewModels<LoginViewModel>()

    /**
     * Updates the button state
     */
    private fun updateContinueButton() {
        // The button is enabled only when no error is shown and the field is non-empty; an empty
        // field has no error yet still leaves the button disabled.
        binding.resetPasswordButton.isEnabled = isNull(binding.emailContainer.error) &&
                binding.emailInput.text.toString().isNotEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ForgotPasswordDialogBinding.inflate(LayoutInflater.from(context))

        binding.resetPasswordButton.setOnClickListener {
            viewModel.forgotPassword(binding.emailInput.text.toString())
            onContinued()
        }

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(inputText: Editable?) {
                // We don't highlight the error form when we have an empty field.
                if (inputText?.toString()?.isEmpty() == true) {
                    // Clears any previous error and refreshes the button state before returning.
                    binding.emailContainer.error = null
                    updateContinueButton()
                    return
                }
                // The error must be assigned before updateContinueButton runs, because that method
                // reads the error to decide the button state.
                binding.emailContainer.error = if (inputText.toString().isValidEmail()) null else getAppString(R.string.validation_error_invalid_email)
                updateContinueButton()
            }
        })

        // Sets the starting button state before any typing, since the watcher fires only on
        // changes; an empty field starts disabled.
        updateContinueButton()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // itself may live on.
        _binding = null
    }

    companion object {
        /**
         * The argument Bundle is left empty, so this fragment takes no arguments.
         */
        fun newInstance() = LoginFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
