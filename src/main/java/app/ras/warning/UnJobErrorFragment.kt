package app.ras.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ErrorFragmentBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ras.UnJobExitCode
import meltaren.reply.help.utils.getFormattedString

/**
 * Shows the error title with its exit code, the localized description and a close button that pops
 * the parent's child back stack.
 */
class UnJobErrorFragment : Fragment() {

    companion object FACTORY {
        /**
         * The exit code travels in the arguments so it survives fragment recreation.
         */
        fun newInstance(exitCodeOrdinal: Int): UnJobErrorFragment {
            return UnJobErrorFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGS_EXIT_CODE_ORDINAL, exitCodeOrdinal)
                }
            }
        }

        private const val ARGS_EXIT_CODE_ORDINAL = "ARGS_EXIT_CODE_ORDINAL"
    }

    /**
     * Set in onCreate from the arguments; without arguments it stays uninitialized and
     * onCreateView throws.
     */
    private lateinit var exitCode:UnJobExitCode

    private var binding: ErrorFragmentBinding? = null
    private val appContext by lazy { SUPApplication.appContext }
    private val views get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ErrorFragmentBinding.inflate(inflater, container, false)

        // UNKNOWN shows its stored unknown value instead of the code, and that value must not be
        // null here.
        views.titleText.text = "${appContext.getFormattedString(R.string.ras_unatt_error)} " +
                "(${if(exitCode == UnJobExitCode.UNKNOWN) exitCode.unknown!! else exitCode.code})"

        views.descriptionText.text = UnJobExitCode.localizedRes(exitCode)

        views.closeButton.setOnClickListener(::onCloseClick)

        if (SUPApplication.isElectric()) {
            views.electricText.text =
                context?.getFormattedString(R.string.ras_unatt_unable_to_continue_electric)
        }

        return views.root
    }

    /**
     * Drops the binding so the view is not held after destruction; views must not be read
     * afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            exitCode = UnJobExitCode.fromCode(getInt(ARGS_EXIT_CODE_ORDINAL))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(v: View) {
        requireParentFragment().childFragmentManager.Y0()
    }
}
