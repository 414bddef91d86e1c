package app.ui.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import meltaren.reply.eu.view_models.BaseViewModel;

/**
 * The base of the section fragments that work with the vehicle: holds the fragment's view model,
 * which each fragment sets when it is created.
 */
public abstract class BaseWifiFragment<T extends BaseViewModel> extends Fragment {
    private T viewModel;

    public T getViewModel() {
        return viewModel;
    }

    public void setViewModel(T viewModel) {
        this.viewModel = viewModel;
    }

    /** Shows the dialog through the view model, as the host activity shows the view model's dialogs. */
    public void showDialog(DialogFragment dialog, String tag) {
        viewModel.showDialogFragment(dialog, tag, false);
    }
}
