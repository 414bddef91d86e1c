/*
 * Lists the observable fields a notification layout binds to, plus toggleLoading, so a binding can
 * work with any notification item through one type.
 */
package notifications;

import androidx.databinding.ObservableField;

import buttons.ButtonData;

import java.util.List;

import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;

public interface NotificationItemModel {

    ObservableField<VerticalButtonsView.Listener> getButtons();

    ObservableField<List<ButtonData>> getItems();

    ObservableField<Boolean> getLoading();

    void toggleLoading();

    ObservableField<Boolean> isRead();

    ObservableField<Boolean> getExpanded();
}
