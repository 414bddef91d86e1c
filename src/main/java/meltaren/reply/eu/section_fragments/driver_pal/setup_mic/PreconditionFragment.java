/*
 * Mic setup screen with two buttons. Continue asks BluetoothState to turn Bluetooth on, passing
 * BtDeniedAction for a refusal and a second callback that calls stopSetup on the ViewModel shared
 * with the hosting activity. The help button opens MicConnectionWizardActivity as a separate
 * activity.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseWifiFragment;

import bluetooth.BluetoothState;

import app.ui.binding.PreconditionsBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import meltaren.reply.eu.activity.MicConnectionWizardActivity;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel;

public final class PreconditionFragment extends BaseWifiFragment<DpSetupMicViewModel> {
    private PreconditionsBinding binding;

    /**
     * Throws IllegalArgumentException when called before onCreateView has run.
     */
    private PreconditionsBinding getBinding() {
        final var b = binding;
        if (b == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return b;
    }

    private DpSetupMicViewModel getVm() {
        return getViewModel();
    }

    private void onHelpClicked(View v) {
        // A click after the fragment has left its activity is ignored, because there is no
        // activity to launch from.
        final var c = getActivity();
        if (c != null) {
            AppUtilsKt.launchActivityWithDefaults(c, MicConnectionWizardActivity.class, false, false, null, 14, null);
        }
    }

    private void onEnableBtClicked(View v) {
        // requireActivity throws if the fragment is detached when the click arrives;
        // BtDeniedAction is the same shared instance on every click.
        BluetoothState.instance.ensureEnabled(requireActivity(),
                BtDeniedAction.instance,
                new Function0() {
                    public void invokeAction() {
                        getVm().stopSetup();
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Activity-scoped, so stopSetup reaches the same ViewModel as the other setup fragments in
        // this activity.
        final var parent = new ViewModelProvider(this.requireActivity());
        final var vm = parent.get(DpSetupMicViewModel.class);
        setViewModel(vm);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PreconditionsBinding.inflate(inflater, container, false);
        getBinding().continueButton.setOnClickListener(this::onEnableBtClicked);
        getBinding().howToPairMicButton.setOnClickListener(this::onHelpClicked);
        return getBinding().getRoot();
    }
}
