package app.ui.base

import androidx.fragment.app.DialogFragment

/**
 * Queues the dialog on the fragment's view model, which shows one dialog at a time; the fragment
 * shows it once [observeViewModel] has started.
 */
fun BaseWifiFragment<*>.showDialog(dialog: DialogFragment, tag: String) =
    viewModel.showDialogFragment(dialog, tag)

/**
 * Shows the view model's queued dialogs as children of this fragment, as long as its view lives.
 * The value is cleared once shown, so a new view does not show the same dialog again.
 */
fun BaseWifiFragment<*>.observeViewModel() {
    val model = viewModel
    model.dialogQueueLiveData.observe(viewLifecycleOwner) { dialog ->
        dialog?.let {
            it.first.show(childFragmentManager, it.second)
            model.currentDialog = it
            model.dialogQueueLiveData.value = null
        }
    }
}
