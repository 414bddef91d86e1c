/*
 * A stateless shared callback that only logs that the user refused to turn Bluetooth on.
 * PreconditionFragment passes it to BluetoothState.ensureEnabled, and invoke returns Unit to
 * satisfy Function0.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import logging.Logger;

final class BtDeniedAction extends Lambda<Unit> implements Function0<Unit> {
    public final void invokeAction() {
        Logger.log("User has denied to turn bt on ¯\\_(ツ)_/¯");
    }



    BtDeniedAction() {
        super(0);
    }

    public static final BtDeniedAction instance = new BtDeniedAction();

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
