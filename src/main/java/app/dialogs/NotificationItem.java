package app.dialogs;

import java.util.List;

import buttons.ButtonData;

import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;

/**
 * Exposes the button list, loading flag and selected button as bindable state.
 */
public interface NotificationItem {
    androidx.databinding.i_2<List<ButtonData>> getButtonList();

    androidx.databinding.i_2<Boolean> getLoading();

    androidx.databinding.i_2<VerticalButtonsView.Button> getSelectedButton();

    void onClose();
}
