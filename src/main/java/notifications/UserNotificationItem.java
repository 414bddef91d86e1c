/*
 * List item for a user notification that binds itself and the notification into the user
 * notification layout and carries an extra highlighted flag, starting false. Its list identity
 * comes from the hash of the notification id, and isSameAs compares the wrapped notifications by
 * equality.
 */
package notifications;

import androidx.databinding.ObservableField;

import app.ui.binding.NotificationBindingBase;

import com.xwray.groupie.Item;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.models.notification.UserNotification;

public final class UserNotificationItem extends NotificationItem<NotificationBindingBase> {
    private final UserNotification userNotification;
    private NotificationBindingBase binding;
    private final ObservableField<Boolean> highlighted = new ObservableField<>(false);

    @Override
    public long getId() {
        // Distinct ids with equal hash codes get the same item id.
        return (long) this.userNotification.getId().hashCode();
    }

    @Override
    public int getLayout() {
        return com.dorvera.easyway.R.layout.item_user_notification;
    }

    @Override
    public boolean isSameAs(Item<?> other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // The cast assumes other is a UserNotificationItem; any other item type throws
        // ClassCastException.
        return Intrinsics.areEqual(this.userNotification,
                ((UserNotificationItem) other).userNotification);
    }

    @Override
    public void bind(NotificationBindingBase binding,
                     int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Keeps the most recently bound binding; the item itself is set as the layout's category.
        this.binding = binding;
        binding.setCategory(this);
        binding.setNotification(this.userNotification);
    }

    public UserNotificationItem(UserNotification userNotification,
                                Listener buttonsListener) {
        super(userNotification, buttonsListener);

        Intrinsics.checkNotNullParameter(userNotification, "userNotification");
        Intrinsics.checkNotNullParameter(buttonsListener, "buttonsListener");
        this.userNotification = userNotification;
    }

    public UserNotification getUserNotification() {
        return this.userNotification;
    }

    public ObservableField<Boolean> getHighlighted() {
        return this.highlighted;
    }
}
