/*
 * Performs one repeat step of a held dimming button. invoke sends a single dimming step of size 1
 * through the fragment's view model, using the action and light type stored in the listener that
 * started the hold.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HoldRepeatAction extends Lambda<Unit> implements Function0<Unit> {
    HoldRepeatAction(LightsSectionFragment fragment, LightsSectionFragment.HoldRepeatListener listener) {
        // An arity of 0 matches Function0.
        super(0);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        this.sendCommand();
        return Unit.INSTANCE;
    }

    public final void sendCommand() {
        LightsSectionFragment.viewModelOf(fragment).doDimming(listener.getAction(), listener.getType(), 1);
    }

    final LightsSectionFragment fragment;
    final LightsSectionFragment.HoldRepeatListener listener;
}
