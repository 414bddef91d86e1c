package notifications;

/**
 * The observable state of a notification row under the name the vehicle notification bindings
 * use; see NotificationItemModel.
 */
public interface NotificationListener extends NotificationItemModel {
}
