/*
 * List item for a vehicle notification that binds itself as view model and the wrapped
 * notification into the vehicle notification layout, keeping the last binding it received. Read,
 * loading and button state come from NotificationItem.
 */
package notifications;

import app.ui.binding.BaseNotificationBinding;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.models.notification.VehicleNotification;

public final class VehicleNotificationItem extends NotificationItem<BaseNotificationBinding>
        implements NotificationListener {
    private final VehicleNotification vehicleNotification;
    private BaseNotificationBinding binding;

    @Override
    public int getLayout() {
        return com.dorvera.easyway.R.layout.item_vehicle_notification;
    }

    @Override
    public void bind(BaseNotificationBinding binding,
                     int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        binding.setViewModel(this);
        binding.setNotification(this.vehicleNotification);
    }

    public VehicleNotificationItem(VehicleNotification
                                           vehicleNotification, Listener buttonsListener) {
        super(vehicleNotification, buttonsListener);
        // These checks run after the base constructor has already read the notification, so a null
        // argument fails there first.
        Intrinsics.checkNotNullParameter(vehicleNotification,
                "vehicleNotification");
        Intrinsics.checkNotNullParameter(buttonsListener, "buttonsListener");
        this.vehicleNotification = vehicleNotification;
    }
}
