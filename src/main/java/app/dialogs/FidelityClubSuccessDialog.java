/*
 * Non-cancelable binding dialog that shows a message formatted with a country stored in its
 * arguments. Its single button forwards to a SuccessListener, taken from the parent fragment or,
 * when there is none, from the activity. onDialogCreated makes the window transparent and blocks
 * cancelling. onAttach resolves the listener, and onStart binds the button and the text.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dorvera.easyway.R;

import app.base.BaseBindingDialog;
import app.ui.binding.TitleDescButtonBaseBinding;

import rb.Intrinsics;

import meltaren.reply.help.utils.AppUtilsKt;

public final class FidelityClubSuccessDialog extends BaseBindingDialog<TitleDescButtonBaseBinding> {
    private SuccessListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fidelity_club_subscription_success;
    }

    @Override
    public void onDialogCreated(Dialog dialog) {
        Intrinsics.g(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Back presses and outside taps no longer close it, and the button only calls onConfirm,
        // so closing the dialog is left to the listener.
        setCancelable(false);
    }

    @Override
    public void onBindingCreated(TitleDescButtonBaseBinding dataBinding) {
        Intrinsics.g(dataBinding, "dataBinding");
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.g(context, "context");
        super.onAttach(context);
        Object parentFragment = getParentFragment();
        if (parentFragment == null) {
            parentFragment = getActivity();
        }
        // A parent fragment that is not a SuccessListener hides the activity. The listener then
        // stays null and the button does nothing.
        if (parentFragment instanceof SuccessListener) {
            this.listener = (SuccessListener) parentFragment;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((TitleDescButtonBaseBinding) getBinding()).button.setOnClickListener(view -> {
            SuccessListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onConfirm();
            }
        });
        TextView textView = ((TitleDescButtonBaseBinding) getBinding()).description;
        Context requireContext = requireContext();
        Intrinsics.f(requireContext, "requireContext()");
        // requireArguments() throws IllegalStateException when no arguments are set. A missing
        // "country" key passes null to the formatter.
        textView.setText(AppUtilsKt.getFormattedString(requireContext, R.string.fidelity_club_country_success_partecipation, requireArguments().getString("country")));
    }

    public FidelityClubSuccessDialog(String country) {
        super();
        Intrinsics.g(country, "country");
        // Kept in the arguments, so the dialog that the system recreates shows the same country.
        Bundle arguments = new Bundle();
        arguments.putString("country", country);
        setArguments(arguments);
    }

    /** The system recreates the dialog with this constructor, after a rotation or a process restore. */
    public FidelityClubSuccessDialog() {
        super();
    }

    /**
     * Implemented by the host that should react to the button.
     */
    public interface SuccessListener {
        void onConfirm();
    }
}
