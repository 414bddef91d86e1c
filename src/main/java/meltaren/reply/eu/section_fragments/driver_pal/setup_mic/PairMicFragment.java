/*
 * Pairing step of mic setup: it shows one button that starts a scan on the DpSetupMicViewModel
 * shared with the hosting activity. The fragment only triggers the scan and reads no scan result
 * itself.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseWifiFragment;

import app.ui.binding.PairMicBinding;

import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel;

public final class PairMicFragment extends BaseWifiFragment<DpSetupMicViewModel> {
    private PairMicBinding binding;

    /**
     * Throws IllegalArgumentException when called before onCreateView has inflated the layout.
     */
    private final PairMicBinding getBinding() {
        final var b = binding;
        if (b == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return b;
    }

    private DpSetupMicViewModel getVm() {
        return getViewModel();
    }

    private void onPairClicked(View v) {
        getVm().startScan();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking the ViewModel from the activity's provider makes startScan act on the same setup
        // state the other setup fragments see.
        final var parent = new ViewModelProvider(this.requireActivity());
        final var vm = parent.get(DpSetupMicViewModel.class);
        setViewModel(vm);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PairMicBinding.inflate(inflater, container, false);
        getBinding().scanMicBtn.setOnClickListener(this::onPairClicked);
        return getBinding().getRoot();
    }
}
