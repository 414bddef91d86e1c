/*
 * Ties a DialogFragment's lifecycle to a data binding. onCreate applies the theme, onCreateDialog
 * hands the new dialog to the subclass, and onCreateView inflates the layout and hands on the
 * binding before returning its root. The binding exists only from onCreateView to onDestroyView,
 * so getBinding is null outside that span.
 */
package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's dialogs whose content is a data-binding layout: inflates the layout,
 * hands the new binding and the new dialog to the subclass, and applies its theme if it names one.
 * <p>
 * The dialogs name their layout getLayoutId or getLayoutRes, take the binding as onBindingCreated
 * or bindDataBinding and the dialog as onDialogCreated or onDialogReady; each overrides one name
 * of a pair, and the other one hands on to it.
 */
public abstract class BaseBindingDialog<B extends ViewDataBinding> extends DialogFragment {
    private B binding;

    public int getLayoutId() {
        return getLayoutRes();
    }

    /**
     * Reached only when a subclass overrides neither layout name, so a missing layout fails at
     * inflation and the message names the class.
     */
    public int getLayoutRes() {
        throw new IllegalStateException("No layout given for " + getClass().getSimpleName());
    }

    /** The dialog's theme; 0 keeps the default one. */
    public int getThemeRes() {
        return 0;
    }

    public B getBinding() {
        return binding;
    }

    public void onBindingCreated(B dataBinding) {
        bindDataBinding(dataBinding);
    }

    public void bindDataBinding(B dataBinding) {
    }

    public void onDialogCreated(Dialog dialog) {
        onDialogReady(dialog);
    }

    public void onDialogReady(Dialog dialog) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = getThemeRes();
        // setStyle has to run before the dialog is built, so the theme is read here and not in
        // onCreateDialog.
        if (theme != 0) {
            setStyle(STYLE_NORMAL, theme);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The subclass's dialog hook runs before the dialog is returned to be shown.
        onDialogCreated(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // With the fragment as owner, LiveData bound in the layout updates the views while the
        // dialog lives.
        binding.setLifecycleOwner(this);
        // The subclass gets the binding before the root is returned, so it can set the layout's
        // variables before the view is attached.
        onBindingCreated(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
