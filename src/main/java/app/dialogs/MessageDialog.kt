/*
 * Builds a Material alert from values that newInstance packs into the arguments bundle: a title
 * resource, a body given as a resource id, text or DialogMessage, button labels and optional
 * format arguments. onCreateDialog reads that bundle, fills the binding and wires the buttons. A
 * button click runs the actions registered through the builder-style methods. Only when none are
 * registered does it fall back to the parent fragment or activity, if that host implements
 * MessageDialogListener. The dialog is not cancelable, so back presses and outside taps do not
 * close it.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import app.ui.binding.GeneralDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import meltaren.reply.help.utils.formatSafely
import meltaren.reply.help.utils.getAppString
import java.util.Locale
import com.dorvera.easyway.R

class MessageDialog : AppDialog() {

    private var _binding: GeneralDialogBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView. Reading it outside that span throws
     * because of the !!.
     */
    private val binding get() = _binding!!

    private var titleRes: Int = 0
    private var body: DialogMessage = DialogMessage.ResourceBody(0)
    private var positiveButtonRes: Int = 0
    private var negativeButtonRes: Int = 0
    private var bodyParams: ArrayList<String>? = null
    private var listener: MessageDialogListener? = null

    interface MessageDialogListener {
        fun onPositive(dialog: DialogFragment)
        fun onNegative(dialog: DialogFragment)
    }

    /** Runs [action] on the positive button, in place of the host listener. */
    fun setListener(action: (DialogFragment) -> Unit): MessageDialog = onPositive(action)

    /**
     * Hands action to withPositiveAction and returns this, so setup calls can be chained after
     * newInstance.
     */
    fun onPositive(action: (DialogFragment) -> Unit): MessageDialog {
        withPositiveAction { action(it) }
        return this
    }

    fun onDismiss(action: (DialogFragment) -> Unit): MessageDialog {
        doOnDismiss { action(it) }
        return this
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = GeneralDialogBinding.inflate(LayoutInflater.from(context))

        // newInstance always sets arguments. A dialog built with the bare constructor fails here.
        val args = arguments ?: throw RuntimeException("Arguments are null!")
        titleRes = args.getInt("TITLE_RES")
        body = args.getSerializable("BODY_RES") as DialogMessage
        positiveButtonRes = args.getInt("POSITIVE_BUTTON_RES")
        negativeButtonRes = args.getInt("NEGATIVE_BUTTON_RES")
        bodyParams = args.getStringArrayList("BODY_PARAMS")

        binding.title.text = getAppString(titleRes).uppercase(Locale.getDefault())
        // bodyParams fill the body's format placeholders. A null list passes no format arguments.
        binding.body.text = when (val descr = body) {
            is DialogMessage.ResourceBody -> getAppString(descr.value, *(bodyParams?.toTypedArray() ?: arrayOf()))
            is DialogMessage.TextBody -> descr.text.formatSafely(*(bodyParams?.toTypedArray() ?: arrayOf()))
        }

        val alert = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(positiveButtonRes) { _, _ ->
                if (callbacks.positiveActions.isEmpty()) {
                    listener?.onPositive(this)
                } else {
                    callbacks.positiveActions.forEach { it(this) }
                }
            }
        // negativeButtonRes defaults to -1 in newInstance, so the negative button appears only
        // when a positive resource id is passed.
        if (negativeButtonRes > 0) {
            alert.setNegativeButton(negativeButtonRes) { _, _ ->
                if (callbacks.negativeActions.isEmpty()) {
                    listener?.onNegative(this)
                } else {
                    callbacks.negativeActions.forEach { it(this) }
                }
            }
        }
        isCancelable = false
        return alert.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If a parent fragment exists, the activity is never checked, even when only the activity
        // implements the interface. A host without the interface leaves listener null.
        val possibleListener = parentFragment ?: activity
        if (possibleListener is MessageDialogListener) {
            listener = possibleListener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view tree is not held after the view is destroyed.
        _binding = null
    }

    companion object {
        @JvmOverloads
        fun newInstance(
            titleRes: Int,
            body: Any,
            positiveButtonRes: Int,
            negativeButtonRes: Int = -1,
            bodyParams: ArrayList<String>? = null,
            params: ArrayList<String>? = null,
        ): MessageDialog {
            // Normalizes the loosely typed body: an Int becomes ResourceBody and a String becomes
            // TextBody. Any other type throws before a dialog is created.
            val bodyRes: DialogMessage = when (body) {
                is DialogMessage -> body
                is Int -> DialogMessage.ResourceBody(body)
                is String -> DialogMessage.TextBody(body)
                else -> throw IllegalArgumentException("body must be one of: Int (as R.id.string) a string or a BodyRes instance")
            }

            val dialog = MessageDialog()
            val bundle = Bundle()
            bundle.putInt("TITLE_RES", titleRes)
            bundle.putSerializable("BODY_RES", bodyRes)
            bundle.putInt("POSITIVE_BUTTON_RES", positiveButtonRes)
            bundle.putInt("NEGATIVE_BUTTON_RES", negativeButtonRes)
            // params is an alternate name for bodyParams and is stored only when bodyParams is
            // null.
            bundle.putStringArrayList("BODY_PARAMS", bodyParams ?: params)
            dialog.arguments = bundle
            return dialog
        }
    }
}
