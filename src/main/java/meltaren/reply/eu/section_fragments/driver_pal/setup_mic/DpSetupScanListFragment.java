/*
 * Shows the BtDevice array passed in the navigation arguments and hands the user's choices to
 * DpSetupMicViewModel. The view model is taken from the activity, so the other setup steps see the
 * selection and any new scan. A null or empty array shows the no-mic image instead of the list.
 * The list is fixed for the life of this view: a pull starts a new scan in the view model without
 * touching the adapter here.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.directions.DpSetupScanListFragmentArgs;
import app.ui.base.BaseWifiFragment;
import app.ui.binding.DeviceScanListBinding;

import meltaren.reply.eu.models.dp.BtDevice;
import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel;

/**
 * Lists the microphones found by the last scan. Tapping one connects it through the shared
 * view-model; pulling down scans again, and the how-to-pair button goes back to the pairing
 * instructions.
 */
public final class DpSetupScanListFragment extends BaseWifiFragment<DpSetupMicViewModel> {
    private DeviceScanListBinding binding;

    /**
     * Throws IllegalArgumentException, not NullPointerException, when binding has not been
     * inflated yet.
     */
    private DeviceScanListBinding getBinding() {
        final var b = binding;
        if (b == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return b;
    }

    private DpSetupMicViewModel getVm() {
        return getViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope: the same view-model as the other setup steps.
        setViewModel(new ViewModelProvider(this.requireActivity()).get(DpSetupMicViewModel.class));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DeviceScanListBinding.inflate(inflater, container, false);
        final BtDevice[] devices = DpSetupScanListFragmentArgs.fromBundle(requireArguments()).getMicArray();
        // A null array and a zero-length array are treated the same.
        final boolean empty = devices == null || devices.length == 0;
        getBinding().noMicImage.setVisibility(empty ? View.VISIBLE : View.GONE);
        getBinding().deviceList.setVisibility(empty ? View.GONE : View.VISIBLE);
        getBinding().deviceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // An empty array, never null, reaches the adapter, so getItemCount never dereferences
        // null.
        getBinding().deviceList.setAdapter(new DeviceAdapter(empty ? new BtDevice[0] : devices));
        getBinding().swipeRefresh.setOnRefreshListener(() -> {
            // Stops the spinner at once instead of waiting for the scan to finish.
            getBinding().swipeRefresh.setRefreshing(false);
            getVm().startScan();
        });
        // Passes the fragment itself so the view model can navigate from it.
        getBinding().howToPairButton.setOnClickListener(v -> getVm().navigateTo(this));
        return getBinding().getRoot();
    }

    /**
     * One row per device, showing its name, or its address when it has none.
     */
    private final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final BtDevice[] devices;

        DeviceAdapter(BtDevice[] devices) {
            this.devices = devices;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract. No extra fields
            // are needed since onBindViewHolder looks up text1 on every bind.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final BtDevice device = devices[position];
            final TextView text = holder.itemView.findViewById(android.R.id.text1);
            // Falls back to getMacAddress only when the name is null; an empty name is shown as it
            // is.
            text.setText(device.getName() != null ? device.getName() : device.getMacAddress());
            // The listener is replaced on every bind, so a recycled row always selects the device
            // it currently shows.
            holder.itemView.setOnClickListener(v -> getVm().selectDevice(device));
        }

        @Override
        public int getItemCount() {
            return devices.length;
        }
    }
}
