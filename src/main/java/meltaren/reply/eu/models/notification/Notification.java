/*
 * Read-only contract for a serializable notification: text, icon and severity codes, a long date,
 * read state, buttons in two forms, and a vin with a validity check.
 */
package meltaren.reply.eu.models.notification;

import java.io.Serializable;
import java.util.List;

import buttons.ButtonData;

public interface Notification extends Serializable {

  String getId();

  String getTitle();

  String getDescription();

  int getIcon();

  int getSeverity();

  long getDate();

  boolean isRead();

  List<Button> getButtons();

  List<ButtonData> buttonsAsItems();

  String getVin();

  boolean hasValidVin();

  interface Button extends Serializable {
    String getId();
    String getLabel();
  }

}
