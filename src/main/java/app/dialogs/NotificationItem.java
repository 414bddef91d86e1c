package app.dialogs;

import java.util.List;

import buttons.ButtonData;

import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;

/**
 * Exposes the buttons, their state (who hears a click) and the close icon's visibility as bindable state.
 */
public interface NotificationItem {
    androidx.databinding.ObservableField<List<ButtonData>> getMessages();

    androidx.databinding.ObservableField<VerticalButtonsView.ButtonsState> getButtonsState();

    androidx.databinding.ObservableField<Boolean> getVisible();

    void onClose();
}
