/*
 * Pairs each button style with three color resource ids, a background color state list, a text
 * color and a ripple color, which ButtonStyler reads to restyle a button.
 */
package app.widgets;

import com.dorvera.easyway.R;

public enum ButtonStyle {

    TurquoiseButton(R.color.turquoise_color_states, R.color.black, R.color.blue),
    WhiteButton(R.color.white_color_states, R.color.black, R.color.colorAccent);

    private final int backgroundRes;
    private final int textRes;
    private final int rippleRes;

    ButtonStyle(int backgroundRes, int textRes, int rippleRes) {
        this.backgroundRes = backgroundRes;
        this.textRes = textRes;
        this.rippleRes = rippleRes;
    }

    public final int getBackgroundRes() {
        return backgroundRes;
    }

    public final int getTextRes() {
        return textRes;
    }

    public final int getRippleRes() {
        return rippleRes;
    }
}
