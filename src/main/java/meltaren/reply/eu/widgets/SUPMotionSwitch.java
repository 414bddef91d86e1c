/*
 * Implements a two-sided switch on an inflated MotionLayout, whose start state stands for the left
 * side and whose end state stands for the right. Selection happens by the user's swipe or by
 * selectLeft and selectRight, which only start a transition. The side and the listener call are
 * settled in onTransitionCompleted. The notifyListener flag, set by the select calls and reset on
 * completion, lets code move the switch without a callback. Disabling blocks all touches while the
 * view stays visible.
 */
package meltaren.reply.eu.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.ui.binding.MotionSwitchBinding;

import app.resources2.StyleableIds;

public final class SUPMotionSwitch extends MotionLayout implements MotionLayout.TransitionListener {

    private SelectionListener selectionListener;

    private boolean touchEnabled = true;

    private MotionSwitchBinding binding;

    // When false, the completed transition is not reported to the listener
    private boolean notifyListener = true;

    /**
     * Updated only when a transition completes, never by the select calls themselves.
     */
    private Side selectedSide = Side.LEFT;

    public interface SelectionListener {
        /**
         * Receives 0 for the left side and 1 for the right.
         */
        void onSideSelected(int i);
    }

    public enum Side {
        LEFT,
        RIGHT
    }

    public SUPMotionSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    private final void initAttributes(Context context, AttributeSet attributeSet) {
        // Index 0 is the track background, 6 the thumb background, and 4 and 5 the left and right
        // label texts.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.motionSwitchAttrs, 0, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        Drawable drawable2 = obtainStyledAttributes.getDrawable(6);
        String str = obtainStyledAttributes.getString(4);
        String str2 = obtainStyledAttributes.getString(5);
        this.binding = MotionSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        // The listener goes on the inflated inner MotionLayout, which runs the transitions, not on
        // this view.
        getBinding().motionLayout.setTransitionListener(this);
        getBinding().leftLabel.setText(str);
        getBinding().rightLabel.setText(str2);
        if (drawable != null) {
            getBinding().motionLayout.setBackground(drawable);
        }
        if (drawable2 != null) {
            getBinding().thumbView.setBackground(drawable2);
        }
        obtainStyledAttributes.recycle();
    }

    private final MotionSwitchBinding getBinding() {
        return this.binding;
    }

    /**
     * Default-argument helper, and selectLeft$default works the same way: when bit 0 of i is set,
     * z becomes true so the move notifies the listener; obj is ignored.
     */
    public static void selectRight$default(SUPMotionSwitch sUPMotionSwitch, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        sUPMotionSwitch.selectRight(z);
    }

    public static void selectLeft$default(SUPMotionSwitch sUPMotionSwitch, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        sUPMotionSwitch.selectLeft(z);
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        if (motionLayout == null) {
            return;
        }
        if (motionLayout.getCurrentState() == motionLayout.getStartState()) {
            this.selectedSide = Side.LEFT;
            // The left branch also sets notifyListener back to true, so a silent
            // selectLeft does not leave it false.
            if (this.notifyListener && this.selectionListener != null) {
                SelectionListener selectionListener = this.selectionListener;
                selectionListener.onSideSelected(0);
            }
            this.notifyListener = true;
            return;
        }
        // Completion at any other state leaves the side and notifyListener unchanged.
        if (motionLayout.getCurrentState() != motionLayout.getEndState()) {
            return;
        }
        this.selectedSide = Side.RIGHT;
        if (this.notifyListener && this.selectionListener != null) {
            SelectionListener selectionListener2 = this.selectionListener;
            selectionListener2.onSideSelected(1);
        }
        // A completed move to either side resets notification to on.
        this.notifyListener = true;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i2) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When disabled, every event is reported as handled without dispatching, so neither the
        // switch nor its children react.
        if (this.touchEnabled) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return true;
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean z, float f) {
    }

    public final void selectRight(boolean z) {
        // Stored before the transition starts so that onTransitionCompleted sees it; false makes
        // this move silent.
        this.notifyListener = z;
        getBinding().motionLayout.transitionToEnd();
    }

    public final void selectLeft(boolean z) {
        this.notifyListener = z;
        getBinding().motionLayout.transitionToStart();
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i2, float f) {
    }

    @Override
    public boolean isEnabled() {
        return this.touchEnabled;
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        this.touchEnabled = z;
        getBinding().leftLabel.setEnabled(z);
        getBinding().rightLabel.setEnabled(z);
        getBinding().thumbView.setEnabled(z);
    }

    public final void setOnSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
