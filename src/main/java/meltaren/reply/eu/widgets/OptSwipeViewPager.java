/*
 * Wraps ViewPager with a flag that switches off the pager's own touch handling, while programmatic
 * page changes are not affected.
 */
package meltaren.reply.eu.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class OptSwipeViewPager extends ViewPager {

    private boolean swipeEnabled;

    public OptSwipeViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.swipeEnabled = true;
    }

    public final boolean getSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swiping off, false is returned without calling super, so the pager neither takes
        // gestures from its pages nor scrolls.
        return this.swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.swipeEnabled && super.onTouchEvent(event);
    }

    public final void setSwipeEnabled(boolean z) {
        this.swipeEnabled = z;
    }
}
