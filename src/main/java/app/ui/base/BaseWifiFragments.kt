package app.ui.base

import androidx.fragment.app.DialogFragment

/**
 * Queues the dialog on the fragment's view model, which shows one dialog at a time; the fragment
 * shows it once [observeViewModel] has started.
 */
fun BaseWifiFragment<*>.showDialog(dialog: DialogFragment, tag: String) = showDialog(dialog, tag)

/**
 * Shows the view model's queued dialogs as children of this fragment, as long as its view lives;
 * the Kotlin form of [BaseWifiFragment.observeBaseViewModel].
 */
fun BaseWifiFragment<*>.observeViewModel() = observeBaseViewModel()
