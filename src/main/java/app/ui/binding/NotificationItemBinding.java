/*
 * Abstract binding for a notification row with an icon, a title and a body. It declares
 * notification and item variables but leaves their setters to subclasses. The getters return the
 * protected fields as they stand, so both return null until a subclass assigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialogs.NotificationItem;
import meltaren.reply.eu.models.notification.Notification;

public abstract class NotificationItemBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView lblTitle;

  public final TextView lblBody;

  protected Notification mNotification;

  protected NotificationItem mItem;

  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView lblTitle, TextView lblBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.lblTitle = lblTitle;
    this.lblBody = lblBody;
  }

  public abstract void setNotification(Notification notification);

  public abstract void setItem(NotificationItem item);

  public Notification getNotification() {
    return mNotification;
  }

  public NotificationItem getItem() {
    return mItem;
  }
}
