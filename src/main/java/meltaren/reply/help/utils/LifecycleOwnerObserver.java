/*
 * Turns ON_PAUSE and ON_RESUME events into pauseWork and resumeWork calls, tracked by a volatile
 * active flag. Both handlers check and flip the flag under the same lock, so a repeated event of
 * one kind runs no hook. Since active starts false, a pause before any resume calls nothing.
 */
package meltaren.reply.help.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;

public abstract class LifecycleOwnerObserver implements LifecycleObserver {
    private final Object lock = new Object();
    private volatile boolean active;

    protected abstract void pauseWork();

    protected abstract void resumeWork();

    public final boolean isActive() {
        return this.active;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected final void onPause() {
        synchronized (this.lock) {
            if (isActive()) {
                pauseWork();
                // Set after the hook, so if pauseWork throws, active stays true.
                active = false;
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected final void onResume() {
        synchronized (this.lock) {
            if (!isActive()) {
                resumeWork();
                active = true;
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
