/*
 * An immutable value that describes one button of the vertical buttons view. A binding adapter
 * passes a list of these to the view.
 */
package buttons;

import app.widgets.ButtonStyle;

/**
 * What a bound button shows: its text, its style and whether it can be pressed; its id is the
 * action that a click on it chooses (the text when none is given).
 */
public final class ButtonData {
    private final String id;
    private final String text;
    private final ButtonStyle style;
    private final boolean enabled;

    public ButtonData(String text, ButtonStyle style, boolean enabled) {
        // With no id given, the text doubles as the id. For example, ButtonData("OK", style, true)
        // chooses the action "OK" when clicked.
        this(text, text, style, enabled);
    }

    public ButtonData(String id, String text, ButtonStyle style, boolean enabled) {
        this.id = id;
        this.text = text;
        this.style = style;
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public ButtonStyle getStyle() {
        return style;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
