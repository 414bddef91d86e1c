/*
 * A shared do-nothing Function0 callback that DpSetupErrorFragment passes to
 * BluetoothState.ensureEnabled; invoke simply returns Unit.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public final void invokeAction() {
    }

    EmptyAction() {
        super(0);
    }

    public static final EmptyAction instance = new EmptyAction();


    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
