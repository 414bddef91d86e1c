/*
 * Gives the app's widgets one place to read their declare-styleable attribute arrays.
 */
package app.di;

import com.dorvera.easyway.R;

/**
 * The attribute arrays of the app's own widgets, as their constructors read them. Each is the
 * declare-styleable of the widget's name, so the indices the widgets read are the positions of
 * the attributes there.
 */
public final class StyleableIds {
    /**
     * Each field refers to the same array object as R.styleable, not a copy, so the index
     * constants generated with that array still apply.
     */
    public static final int[] buttonAttrs = R.styleable.SUPButton;
    public static final int[] stepViewAttrs = R.styleable.StepView;
    public static final int[] cabinCircularButton = R.styleable.CabinCircularButton;
    public static final int[] cabinStretchedButtonAttrs = R.styleable.CabinStretchedButton;
    public static final int[] motionSwitchAttrs = R.styleable.SUPMotionSwitch;
    public static final int[] upDownButtonAttrs = R.styleable.SUPUpDownButton;
    public static final int[] FidelityScoreWidget = R.styleable.FidelityScoreWidget;

    private StyleableIds() {
    }
}
