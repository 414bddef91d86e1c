/*
 * Timer task that HoldRepeatListener schedules every 500 ms during a long press. Each run builds a
 * fresh HoldRepeatAction and hands it to the guarded timer rather than running it directly.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin;

import java.util.TimerTask;

import meltaren.reply.help.utils.LongPressTouchListener;

public final class HoldRepeatTask extends TimerTask {
    final LongPressTouchListener.GuardedTimer guardedTimer;
    final LightsSectionFragment fragment;
    final LightsSectionFragment.HoldRepeatListener listener;

    HoldRepeatTask(LongPressTouchListener.GuardedTimer guardedTimer, LightsSectionFragment fragment, LightsSectionFragment.HoldRepeatListener listener) {
        this.guardedTimer = guardedTimer;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The guarded timer decides whether this dimming step actually runs.
        this.guardedTimer.runIfNotCancelled(
                new HoldRepeatAction(this.fragment, this.listener)
        );
    }
}
