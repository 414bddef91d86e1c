/*
 * Exposes the email and push enabled flags as flows, with a suspending setter for each and a
 * suspending refreshSettings call.
 */
package net.ellazo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SettingsRepository {
    Flow<Boolean> observeEmailEnabled();

    Flow<Boolean> observePushEnabled();

    Object refreshSettings(Continuation<? super Unit> continuation);

    Object setEmailEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Object setPushEnabled(boolean enabled, Continuation<? super Unit> continuation);
}
