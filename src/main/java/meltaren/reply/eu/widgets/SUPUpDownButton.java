/*
 * Implements a rocker button with an up half and a down half that share one touch handler. A press
 * sets the button state, which adds an extra drawable state to the layout, and reports the press
 * to the TouchListener. It also starts a timer that reports a long press after longTouchDuration
 * milliseconds. Release or cancel restores the raised state, reports the release and stops the
 * pending timer. Only if a long press was reported does it end that press through the
 * LongTouchListener. Each press owns a fresh Timer stored in longTouchTimer, and the long-press
 * task checks that it is still the current one before acting.
 */
package meltaren.reply.eu.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import app.ui.binding.UpDownButtonBinding;

import java.util.Timer;
import java.util.TimerTask;

import app.resources2.StyleableIds;

public final class SUPUpDownButton extends ConstraintLayout implements View.OnTouchListener {

    private TouchListener touchListener;

    private LongTouchListener longTouchListener;

    // Set by the timer once a long press has been reported
    private boolean longPressFired;

    private boolean upHeld;

    private boolean downHeld;

    private UpDownButtonBinding binding;

    private Timer longTouchTimer;

    private ButtonState btnState = ButtonState.RAISED;
    /**
     * Delay in milliseconds before a held press counts as long; a change applies from the next
     * press, since each Timer is scheduled when a press starts.
     */
    private long longTouchDuration = 500L;

    public interface LongTouchListener {
        void onLongPressDown();
        void onLongPressEnd();
        void onLongPressUp();
    }

    /**
     * Each constant carries the custom attribute that onCreateDrawableState adds to this view's
     * drawable state.
     */
    public enum ButtonState {
        PRESSED_UP(R.attr.state_pressed_up),
        RAISED(R.attr.state_raised),
        PRESSED_DOWN(R.attr.state_pressed_down);

        private final int stateAttr;

        ButtonState(int i) {
            this.stateAttr = i;
        }

        public final int getStateAttr() {
            return this.stateAttr;
        }
    }

    public interface TouchListener {
        void onDownPressed();
        void onRelease();
        void onUpPressed();
    }

    public SUPUpDownButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.upDownButtonAttrs, 0, 0);
        // Attribute index 2 is the up image, 1 the middle image and 0 the down image; each is
        // applied only when set.
        Drawable drawable = obtainStyledAttributes.getDrawable(2);
        Drawable drawable2 = obtainStyledAttributes.getDrawable(1);
        Drawable drawable3 = obtainStyledAttributes.getDrawable(0);
        this.binding = UpDownButtonBinding.inflate(LayoutInflater.from(context), this, true);
        if (drawable != null) {
            getBinding().imgUp.setImageDrawable(drawable);
        }
        if (drawable2 != null) {
            getBinding().imgMid.setImageDrawable(drawable2);
        }
        if (drawable3 != null) {
            getBinding().imgDown.setImageDrawable(drawable3);
        }
        obtainStyledAttributes.recycle();
        // Both halves share this view as their touch handler, so onTouch tells them apart by its
        // view argument.
        getBinding().btnUp.setOnTouchListener(this);
        getBinding().btnDown.setOnTouchListener(this);
    }

    private final UpDownButtonBinding getBinding() {
        return this.binding;
    }

    /**
     * refreshDrawableState makes the framework call onCreateDrawableState again, which picks up
     * the new state.
     */
    private final void setBtnState(ButtonState buttonState) {
        this.btnState = buttonState;
        refreshDrawableState();
    }

    /**
     * These static accessors give the timer callbacks access to the private fields.
     */
    public static final LongTouchListener getLongTouchListener(SUPUpDownButton sUPUpDownButton) {
        return sUPUpDownButton.longTouchListener;
    }

    public static final void setLongPressFired(SUPUpDownButton sUPUpDownButton, boolean z) {
        sUPUpDownButton.longPressFired = z;
    }

    public final long getLongTouchDuration() {
        return this.longTouchDuration;
    }

    @Override
    protected int[] onCreateDrawableState(int i) {
        // One extra slot is requested so that mergeDrawableStates has room to append the current
        // state's attribute to the inherited states.
        int[] onCreateDrawableState = super.onCreateDrawableState(i + 1);
        mergeDrawableStates(onCreateDrawableState, new int[]{this.btnState.getStateAttr()});
        return onCreateDrawableState;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null event yields null here and falls through to be consumed with no effect.
        Integer valueOf = motionEvent == null ? null : Integer.valueOf(motionEvent.getAction());
        // Action 0 is ACTION_DOWN, and action 1 (ACTION_UP) or 3 (ACTION_CANCEL, when the parent
        // takes the gesture) ends the press; any other action is consumed with no effect.
        if (valueOf != null && valueOf.intValue() == 0) {
            // A press on the other half while one is held ends the earlier hold's timer.
            if (this.longTouchTimer != null) {
                this.longTouchTimer.cancel();
            }
            // Example: pressing up sets PRESSED_UP and calls onUpPressed at once. If the half is
            // still held after 500 ms by default, it calls onLongPressUp and sets longPressFired.
            if (view == getBinding().btnUp) {
                setBtnState(ButtonState.PRESSED_UP);
                TouchListener touchListener = this.touchListener;
                if (touchListener != null) {
                    touchListener.onUpPressed();
                }
                // A new Timer per press; its task hands the long press to the UI thread, where the
                // release is handled, and a press released by then is not reported.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> {
                            if (longTouchTimer != timer) return;
                            SUPUpDownButton.LongTouchListener longTouchListener = SUPUpDownButton.getLongTouchListener(SUPUpDownButton.this);
                            if (longTouchListener != null) {
                                longTouchListener.onLongPressUp();
                            }
                            SUPUpDownButton.setLongPressFired(SUPUpDownButton.this, true);
                        });
                    }
                }, getLongTouchDuration());
                this.longTouchTimer = timer;
                return true;
            }
            // A view that is neither half is consumed without any change of state.
            if (view != getBinding().btnDown) {
                return true;
            }
            setBtnState(ButtonState.PRESSED_DOWN);
            TouchListener touchListener2 = this.touchListener;
            if (touchListener2 != null) {
                touchListener2.onDownPressed();
            }
            Timer timer2 = new Timer();
            timer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    post(() -> {
                        if (longTouchTimer != timer2) return;
                        LongTouchListener longTouchListener = SUPUpDownButton.getLongTouchListener(SUPUpDownButton.this);
                        if (longTouchListener != null) {
                            longTouchListener.onLongPressDown();
                        }
                        SUPUpDownButton.setLongPressFired(SUPUpDownButton.this, true);
                    });
                }
            }, getLongTouchDuration());
            this.longTouchTimer = timer2;
            return true;
        }
        if (valueOf == null || (valueOf.intValue() != 1 && valueOf.intValue() != 3)) {
            return true;
        }
        // Release always returns to RAISED and calls onRelease, whether or not a long press was
        // reported.
        setBtnState(ButtonState.RAISED);
        TouchListener touchListener3 = this.touchListener;
        if (touchListener3 != null) {
            touchListener3.onRelease();
        }
        Timer timer3 = this.longTouchTimer;
        if (timer3 != null) {
            // Cancelling stops a long-press task that has not run yet, and clearing the field drops
            // one whose work still waits on the UI thread; a long press already reported stays so.
            timer3.cancel();
            this.longTouchTimer = null;
        }
        // onLongPressEnd only follows a reported long press, while a short tap ends after
        // onRelease alone; the flags are cleared so the next press starts fresh.
        if (this.longPressFired) {
            LongTouchListener longTouchListener = this.longTouchListener;
            if (longTouchListener != null) {
                longTouchListener.onLongPressEnd();
            }
            this.upHeld = false;
            this.downHeld = false;
            this.longPressFired = false;
        }
        // Every path returns true, so the halves' own onTouchEvent never runs for these touches.
        return true;
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        getBinding().btnUp.setEnabled(z);
        getBinding().btnDown.setEnabled(z);
        if (z) {
            getBinding().imgMid.setAlpha(1.0f);
        } else {
            // Disabling dims only the middle image, to 20% opacity; the halves rely on their own
            // enabled state.
            getBinding().imgMid.setAlpha(0.2f);
        }
    }

    public final void setLongTouchDuration(long l) {
        this.longTouchDuration = l;
    }

    public final void setOnLongTouchListener(LongTouchListener listener) {
        this.longTouchListener = listener;
    }

    /**
     * This is an overload beside View.setOnTouchListener; it sets the press callbacks, not a
     * View.OnTouchListener.
     */
    public final void setOnTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }
}
