/*
 * Abstract data-binding base for a notification row. It exposes the row's icon view and holds a
 * notification and a listener, which subclasses receive through the two abstract setters and use
 * when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import notifications.NotificationListener;
import meltaren.reply.eu.models.notification.Notification;

public abstract class BaseNotificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    protected Notification notification;
    protected NotificationListener viewModel;

    protected BaseNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setNotification(Notification notification);

    public abstract void setViewModel(NotificationListener viewModel);
}
