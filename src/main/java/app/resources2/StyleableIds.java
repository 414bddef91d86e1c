/*
 * Values are looked up by position, so each index constant stays correct only while its array
 * keeps the same order and length. Most arrays are written out as literal ids. The last seven are
 * taken from R.styleable and follow the app's attribute definitions.
 */
package app.resources2;

import com.dorvera.easyway.R;

/**
 * Styleable attribute arrays; each group of index constants points into the array it is named after.
 */
public final class StyleableIds {
    /**
     * These six indices run from 0 to 5, one per entry of animatedStateListAttrs; reordering the
     * array without renumbering them reads the wrong attribute.
     */
    public static final int animatedStateListDitherIndex = 0;
    public static final int animatedStateListVisibleIndex = 1;
    public static final int animatedStateListVariablePaddingIndex = 2;
    public static final int animatedStateListConstantSizeIndex = 3;
    public static final int animatedStateListEnterFadeDurationIndex = 4;
    public static final int animatedStateListExitFadeDurationIndex = 5;

    /**
     * Indices 0 and 1 cover both entries of stateItemAttrs.
     */
    public static final int stateItemIdIndex = 0;
    public static final int stateItemDrawableIndex = 1;

    /**
     * Indices 0 to 3 cover the four entries of transitionAttrs.
     */
    public static final int transitionDrawableIndex = 0;
    public static final int transitionToIdIndex = 1;
    public static final int transitionFromIdIndex = 2;
    public static final int transitionReversibleIndex = 3;

    /**
     * Holds the same six ids, in the same order, as stateListAttrs.
     */
    public static final int[] animatedStateListAttrs = new int[]{
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] stateItemAttrs = new int[]{
        16842960, 16843161
    };
    public static final int[] transitionAttrs = new int[]{
        16843161, 16843849, 16843850, 16843851
    };
    public static final int[] colorStateItemAttrs = new int[]{
        16843173, 16843551, 2130968633
    };
    public static final int[] fontFamilyAttrs = new int[]{
        2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996
    };
    public static final int[] fontFamilyFontAttrs = new int[]{
        16844082, 16844083, 16844095, 16844143, 16844144, 2130968988, 2130968998, 2130968999, 2130969000,
        2130969631
    };
    public static final int[] gradientColorAttrs = new int[]{
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    public static final int[] gradientColorItemAttrs = new int[]{
        16843173, 16844052
    };
    public static final int[] stateListAttrs = new int[]{
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] stateListItemAttrs = new int[]{
        16843161
    };
    /**
     * The custom views' attributes (res/values/attrs.xml), in the index order each view reads.
     */
    public static final int[] stepViewAttrs = R.styleable.StepView;
    /**
     * These fields refer to the R.styleable arrays themselves, so a write into one is seen through
     * both names.
     */
    public static final int[] FidelityScoreWidget = R.styleable.FidelityScoreWidget;
    public static final int[] buttonAttrs = R.styleable.SUPButton;
    public static final int[] cabinStretchedButtonAttrs = R.styleable.CabinStretchedButton;
    public static final int[] cabinCircularButton = R.styleable.CabinCircularButton;
    public static final int[] upDownButtonAttrs = R.styleable.SUPUpDownButton;
    public static final int[] motionSwitchAttrs = R.styleable.SUPMotionSwitch;
}
