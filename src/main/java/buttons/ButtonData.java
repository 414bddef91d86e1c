package buttons;

import app.widgets.ButtonStyle;

/**
 * What a bound button shows: its text, its style and whether it can be pressed.
 */
public final class ButtonData {
    private final String text;
    private final ButtonStyle style;
    private final boolean enabled;

    public ButtonData(String text, ButtonStyle style, boolean enabled) {
        this.text = text;
        this.style = style;
        this.enabled = enabled;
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
