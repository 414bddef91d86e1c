/*
 * Abstract data-binding base for a notification item with two image views. Subclasses implement
 * the two setters, which store the notification and its category in the protected fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import notifications.NotificationItemModel;
import meltaren.reply.eu.models.notification.Notification;

public abstract class NotificationBindingBase extends ViewDataBinding {
  public final ImageView primaryIcon;

  public final ImageView secondaryIcon;

  protected Notification notification;

  protected NotificationItemModel category;

  /**
   * The two image views are stored as passed, and the local field count goes unchanged to
   * ViewDataBinding.
   */
  protected NotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView primaryIcon, ImageView secondaryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
  }

  public abstract void setNotification(Notification notification);

  public abstract void setCategory(NotificationItemModel category);
}
