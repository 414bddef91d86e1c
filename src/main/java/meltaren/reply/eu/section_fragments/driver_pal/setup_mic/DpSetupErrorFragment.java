/*
 * Shows why mic setup failed: the reason comes from the navigation arguments and is mapped to one
 * localized message. The ViewModel comes from the hosting activity, so it is the same
 * DpSetupMicViewModel the other setup screens use, and a restart started here acts on that shared
 * setup state. Only the Bluetooth-off reason reveals an extra button. That button hands
 * BluetoothState a callback that calls start on the ViewModel.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.nav.directions.DpSetupErrorFragmentArgs;

import app.ui.base.BaseWifiFragment;

import bluetooth.BluetoothState;

import com.dorvera.easyway.R;

import app.ui.binding.ErrorReasonBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import androidx.navigation.NavArgsLazy;

import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel;
import meltaren.reply.help.utils.AppUtilsKt;

public final class DpSetupErrorFragment extends BaseWifiFragment<DpSetupMicViewModel> {
    private ErrorReasonBinding binding;
    /**
     * Arguments are parsed lazily, on the first getNavArgs call, from the Bundle returned by
     * ArgumentsProvider, so reading them when the fragment has no arguments throws.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(DpSetupErrorFragmentArgs.class),
            new ArgumentsProvider(this)
    );

    private final BluetoothState dialogHelper = BluetoothState.instance;

    private DpSetupErrorFragmentArgs getNavArgs() {
        return (DpSetupErrorFragmentArgs) navArgs.getValue();
    }

    /**
     * Throws IllegalArgumentException if used before onCreateView has inflated the layout.
     */
    private ErrorReasonBinding getBinding() {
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
        // Scoping to requireActivity shares one ViewModel across the setup fragments;
        // requireActivity throws if the fragment is not attached.
        final var x = new ViewModelProvider(this.requireActivity());
        final var vm = x.get(DpSetupMicViewModel.class);
        setViewModel(vm);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.binding = ErrorReasonBinding.inflate(inflater, container, false);

        final String text;
        // Each failure reason picks exactly one string. For example, FAILED_UPGRADE shows
        // dp_error_failed_upgrade and leaves turnBtOn as the layout declares it.
        switch (getNavArgs().getReason()) {
            case SCAN_FAILED_NO_DEVICES_FOUND: {
                text = AppUtilsKt.getAppString(R.string.dp_error_scan_no_devices_title);
                break;
            }
            case FAILED_CONNECTION_TO_MIC: {
                text = AppUtilsKt.getAppString(R.string.dp_error_connect_to_mic);
                break;
            }
            case FAILED_IO_WITH_MIC: {
                text = AppUtilsKt.getAppString(R.string.dp_error_io_mic_android);
                break;
            }
            case FAILED_CONNECTION_AFTER_REBOOT: {
                text = AppUtilsKt.getAppString(R.string.dp_error_reconnection_after_reboot);
                break;
            }
            case FAILED_UPGRADE: {
                text = AppUtilsKt.getAppString(R.string.dp_error_failed_upgrade);
                break;
            }
            case FAILED_LOAD_FW: {
                text = AppUtilsKt.getAppString(R.string.dp_error_failed_download);
                break;
            }
            // Only this case reveals turnBtOn and gives it a click listener; for every other
            // reason the button gets no listener here.
            case BT_OFF: {
                text = AppUtilsKt.getAppString(R.string.dp_error_bt_off);
                AppUtilsKt.setVisible(getBinding().turnBtOn);
                getBinding().turnBtOn.setOnClickListener(this::onTurnBtOnClicked);
                break;
            }
            // Any reason constant not listed above ends here and throws, so a new reason needs its
            // own case before this screen can show it.
            default: {
                final var noWhench = new NoWhenBranchMatchedException();
                throw noWhench;
            }
        }

        getBinding().errorReason.setText(text);
        return getBinding().getRoot();
    }

    private void onTurnBtOnClicked(View v) {
        // EmptyAction fills the slot where PreconditionFragment passes the logging BtDeniedAction,
        // so that callback does nothing here. The third callback restarts the shared setup through
        // start.
        dialogHelper.ensureEnabled(requireActivity(),
                EmptyAction.instance,
                new Function0() {
                    public void invokeAction() {
                        getVm().start();
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }
                });
    }
}
