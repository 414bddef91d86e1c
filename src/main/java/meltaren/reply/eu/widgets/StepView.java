/*
 * Renders one numbered step indicator as centred text whose background and number follow the
 * current step. The view's own step comes from an XML enum index. updateStep compares that step's
 * ordinal with the current step's ordinal to choose the error, current, done or pending look.
 */
package meltaren.reply.eu.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvera.easyway.R;

import app.resources2.StyleableIds;

import meltaren.reply.eu.enums.ans.Steps;
import meltaren.reply.help.utils.AppUtilsKt;

public final class StepView extends AppCompatTextView {

    private Steps step;

    public StepView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    private final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.stepViewAttrs, 0, 0);
        // The attribute is an index into Steps.values() and defaults to 0, the first step; an
        // index past the last constant throws.
        this.step = Steps.values()[obtainStyledAttributes.getInt(0, 0)];
        // 17 is Gravity.CENTER.
        setGravity(17);
        // getDimension returns pixels and is passed with unit 0, which is px.
        setTextSize(0, getContext().getResources().getDimension(R.dimen.step_number_size));
        setIncludeFontPadding(false);
        setCompleted(false);
    }

    private final void showError() {
        setBackgroundResource(R.drawable.ans_step_error);
        setText(null);
    }

    private final void showCurrent() {
        setBackgroundResource(R.drawable.ans_step_current);
        setTextColor(AppUtilsKt.getColorCompat(R.color.almostWhite));
        // Shown numbers are one-based: ordinal 2 shows "3".
        setText(String.valueOf(getStep().ordinal() + 1));
    }

    private final void setCompleted(boolean z) {
        setBackgroundResource(z ? R.drawable.ans_step_done : R.drawable.ans_step_next);
        setText(z ? null : String.valueOf(getStep().ordinal() + 1));
        setTextColor(AppUtilsKt.getColorCompat(R.color.almostBlack));
    }

    public final Steps getStep() {
        return this.step;
    }

    /**
     * When z is true, the error look is shown regardless of position. Otherwise, for a view at
     * ordinal 2: a current ordinal of 2 shows it as current, 1 shows it as pending with "3", and 3
     * or more shows it as done with no number.
     */
    public final void updateStep(Steps currentStep, boolean z) {
        if (z) {
            showError();
            return;
        }
        if (currentStep.ordinal() == getStep().ordinal()) {
            showCurrent();
        } else if (currentStep.ordinal() < getStep().ordinal()) {
            setCompleted(false);
        } else if (currentStep.ordinal() > getStep().ordinal()) {
            setCompleted(true);
        }
    }
}
