/*
 * Holds a view model and routes dialogs through it. showDialog queues a dialog,
 * observeBaseViewModel shows queued dialogs as children, and onDialogDestroy reports a departed
 * dialog so the next can appear. The view model must be set before any of these, since each
 * dereferences it.
 */
package app.ui.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialogs.AppDialog;
import meltaren.reply.eu.view_models.BaseViewModel;

/**
 * The base of the section fragments that work with the vehicle: holds the fragment's view model,
 * which each fragment sets when it is created.
 */
public abstract class BaseWifiFragment<T extends BaseViewModel> extends Fragment
        implements AppDialog.AppDialogListener {
    private T viewModel;

    public T getViewModel() {
        return viewModel;
    }

    public void setViewModel(T viewModel) {
        this.viewModel = viewModel;
    }

    /** Shows the dialog through the view model's queue, one dialog at a time. */
    public void showDialog(DialogFragment dialog, String tag) {
        viewModel.showDialogFragment(dialog, tag, false);
    }

    /** Shows each dialog that the view model queues over this fragment, as BaseActivity does. */
    public void observeBaseViewModel() {
        // Needs the view, since getViewLifecycleOwner throws before onCreateView.
        viewModel.getDialogQueueLiveData().observe(getViewLifecycleOwner(), dialog -> {
            if (dialog == null) {
                return;
            }
            dialog.getFirst().show(getChildFragmentManager(), dialog.getSecond());
            viewModel.setCurrentDialog(dialog);
            // Clearing the value keeps a recreated view from showing the same dialog a second
            // time.
            viewModel.getDialogQueueLiveData().setValue(null);
        });
    }

    /** A child dialog that is gone lets the view model's queue show the next one. */
    @Override
    public void onDialogDestroy(DialogFragment dialog) {
        // A dialog shown without a tag is never reported back to the view model.
        if (dialog.getTag() != null) {
            viewModel.dismissDialog(dialog.getTag());
        }
    }
}
