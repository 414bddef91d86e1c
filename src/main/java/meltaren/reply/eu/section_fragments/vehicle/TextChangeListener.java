/*
 * Validates the nickname field as it is edited. Text shorter than 2 or longer than 32 characters
 * puts an error on the nickname container and disables save, while text in range enables save and
 * is passed to the view model the fragment exposes. Empty text is ignored, and text that passes
 * the single-space check is wiped from the field instead of validated.
 */
package meltaren.reply.eu.section_fragments.vehicle;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dorvera.easyway.R;

import ac.g_2;

import app.ui.binding.VehicleEditSectionBinding;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.vehicles.VehicleEditViewModel;

public final class TextChangeListener implements TextWatcher {

    final VehicleEditSectionBinding binding;
    final VehicleEditSectionFragment fragment;

    TextChangeListener(
            VehicleEditSectionBinding binding, VehicleEditSectionFragment fragment
    ) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override public void afterTextChanged(Editable s) {
        String text = s != null ? s.toString() : null;

        // Empty text leaves the current error, save state and view model value untouched. This
        // early return also ends the clearing below, because setText calls this watcher again with
        // empty text.
        if (text == null || text.length() == 0) {
            return;
        }

        if (g_2.C(String.valueOf(s), " ", false, 2, null)) {
            EditText editText = this.binding.nicknameContainer.getEditText();
            if (editText != null) {
                editText.setText(new SpannableStringBuilder(""));
            }
            return;
        }

        if (s != null) {
            TextInputLayout nicknameContainer = this.binding.nicknameContainer;
            String error;
            // Both bounds are inclusive: "ab" and a 32-character name pass, while "a" gets the
            // too-short error.
            if (s.toString().length() > 32) {
                error = AppUtilsKt.getAppString2(R.string.validation_error_too_long, "32");
            } else if (s.toString().length() < 2) {
                error = AppUtilsKt.getAppString2(R.string.validation_error_too_short, "2");
            } else {
                error = null;
            }

            VehicleEditViewModel viewModel = VehicleEditSectionFragment.viewModelOf(this.fragment);
            String nickname = null;
            if (AppUtilsKt.isNull(error)) {
                this.binding.save.setEnabled(true);
                nickname = s.toString();
            } else {
                this.binding.save.setEnabled(false);
            }
            // Invalid text sends null, so the view model receives no value rather than the
            // rejected text.
            viewModel.setVin(nickname);
            nicknameContainer.setError(error);
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
