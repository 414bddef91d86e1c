/*
 * Shows a locked-country screen whose only behaviour is an action button that opens MainActivity.
 * The layout comes from getLayoutId, binding does nothing, and the click listener is attached once
 * the view has been created.
 */
package meltaren.reply.eu.section_fragments.fidelity_onboarding.countries;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.dorvera.easyway.R;

import fidelity.hilt.HiltFidelityLockedCountryFragment;

import app.ui.binding.BaseImageButtonBinding;

import meltaren.reply.eu.activity.MainActivity;
import meltaren.reply.help.utils.AppUtilsKt;

public final class FidelityLockedCountryFragment
        extends HiltFidelityLockedCountryFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fidelity_locked_country;
    }

    @Override
    public void onBindBinding(ViewDataBinding binding) {
        // The cast assumes the layout's generated binding is a BaseImageButtonBinding; a layout
        // producing another binding type would throw ClassCastException here.
        bindDataBinding((BaseImageButtonBinding) binding);
    }

    public void bindDataBinding(BaseImageButtonBinding dataBinding) {
        // Nothing to bind here.
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseImageButtonBinding) getBinding()).actionButton.setOnClickListener(v -> {
           FragmentActivity activity = getActivity();
            // getActivity() returns null once the fragment is detached, so a click arriving then
            // does nothing instead of launching.
            if (activity != null) {
                // Locked screen -> proceed to main app
                AppUtilsKt.launchActivityWithDefaults(
                        activity,
                        MainActivity.class,
                        true,
                        false,
                        null,
                        12,
                        null);
            }
        });
    }
}
