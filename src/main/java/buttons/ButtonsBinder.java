/*
 * Static binding adapters that pass a button list, and the listener held by a buttons state,
 * straight to a VerticalButtonsView.
 */
package buttons;

import java.util.List;

import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;

/** The binding adapters of the notification buttons: the buttons shown, and who hears their clicks. */
public final class ButtonsBinder {
    private ButtonsBinder() {
    }

    public static void setButtons(VerticalButtonsView view, List<ButtonData> buttons) {
        view.setButtons(buttons);
    }

    public static void setButtonsState(VerticalButtonsView view, VerticalButtonsView.ButtonsState state) {
        // A null state passes null to setListener instead of failing on the missing state.
        view.setListener(state == null ? null : state.getListener());
    }
}
