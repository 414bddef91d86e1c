/*
 * Base list item for a notification, holding the observable state its layout binds to: loading,
 * read, expanded, the button items, and a lazily built holder naming the item itself as the
 * buttons' listener. Read state and button items are taken from the notification once, at
 * construction. onButtonClicked maps a button's action string to a Listener callback, and markRead
 * and toggleLoading change the state afterwards. Subclasses supply the layout and binding.
 */
package notifications;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import bindings.BindingEntry;

import buttons.ButtonData;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.enums.notifications.NotificationAction;
import meltaren.reply.eu.models.notification.Notification;
import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;

public abstract class NotificationItem<B extends ViewDataBinding>
        extends BindingEntry<B>
        implements NotificationItemModel, VerticalButtonsView.Listener {

    private final Notification notification;

    private final Listener buttonsListener;

    private final ObservableField<Boolean> loading = new ObservableField<>(false);

    private final ObservableField<Boolean> read;

    private final ObservableField<Boolean> expanded = new ObservableField(false);

    private final ObservableField<List<ButtonData>> items;

    /**
     * Built on the first getButtons call and reused after that; it always holds this item.
     */
    private final Lazy buttons$delegate = LazyKt.lazy(new Function0<ObservableField<VerticalButtonsView.Listener>>() {

        @Override
        public final ObservableField<VerticalButtonsView.Listener> invoke() {
            return new ObservableField<>(NotificationItem.this);
        }
    });

    public NotificationItem(Notification notification, Listener buttonsListener) {
        this.notification = notification;
        this.buttonsListener = buttonsListener;
        // A null notification throws here, before the subclass constructors run their own null
        // checks.
        this.read = new ObservableField<>(this.notification.isRead());
        this.items = new ObservableField<>(this.notification.buttonsAsItems());
    }

    public final Notification getNotification() {
        return this.notification;
    }

    private void hideLoading() {
        this.getLoading().set(false);
    }

    private void showLoading() {
        this.getLoading().set(true);
    }

    /**
     * Always collapses the item; marking read also clears loading, while marking unread leaves
     * loading unchanged.
     */
    public final void markRead(boolean read) {
        this.getExpanded().set(false);
        this.isRead().set(read);
        if (read) {
            this.hideLoading();
        }
    }

    public ObservableField<VerticalButtonsView.Listener> getButtons() {
        // The cast is unchecked; the lazy initializer only ever yields this field type.
        return (ObservableField) this.buttons$delegate.getValue();
    }

    public ObservableField<List<ButtonData>> getItems() {
        return this.items;
    }

    public ObservableField<Boolean> getLoading() {
        return this.loading;
    }

    public void toggleLoading() {
        // A null value counts as not loading, so the toggle then turns loading on.
        Boolean current = (Boolean) this.getLoading().get();
        if (Intrinsics.areEqual(current, true)) {
            this.hideLoading();
        } else {
            this.showLoading();
        }

    }

    public ObservableField<Boolean> isRead() {
        return this.read;
    }

    public ObservableField<Boolean> getExpanded() {
        return this.expanded;
    }

    public void onButtonClicked(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // READ expands the item before notifying the listener; the other known actions only
        // notify, and any unknown action is ignored.
        if (Intrinsics.areEqual(action, NotificationAction.READ.getValue())) {
            this.getExpanded().set(true);
            this.buttonsListener.onRead((NotificationItem) this);
        } else if (Intrinsics.areEqual(action, NotificationAction.SNOOZE.getValue())) {
            this.buttonsListener.onSnooze((NotificationItem) this);
        } else if (Intrinsics.areEqual(action, NotificationAction.CLOSE.getValue())) {
            this.buttonsListener.onClose((NotificationItem) this);
        } else if (Intrinsics.areEqual(action, NotificationAction.DELETE.getValue())) {
            this.buttonsListener.onDelete((NotificationItem) this);
        }

    }

    /**
     * Each callback receives the item itself, so the handler can read its notification and update
     * its state.
     */
    public interface Listener {

        <T extends ViewDataBinding> void onRead(NotificationItem<T> item);

        <T extends ViewDataBinding> void onSnooze(NotificationItem<T> item);

        <T extends ViewDataBinding> void onDelete(NotificationItem<T> item);

        <T extends ViewDataBinding> void onClose(NotificationItem<T> item);
    }
}
