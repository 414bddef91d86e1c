/*
 * Answers a boolean flag check by asking a session validator whether the current session is valid.
 */
package app.repository3;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import app.repository2.FlagRepository;

import net.ellazo.SessionValidator;

public final class HealthRepository implements FlagRepository {
    private final SessionValidator healthRemoteSource;

    public HealthRepository(SessionValidator healthRemoteSource) {
        Intrinsics.checkNotNullParameter(healthRemoteSource, "healthRemoteSource");
        this.healthRemoteSource = healthRemoteSource;
    }

    @Override // app.repository2.FlagRepository
    public Object fetchFlag(Continuation<? super Boolean> continuation) {
        // The validator's result, including any suspension marker, comes back unchanged, so the
        // flag is exactly the session validity answer.
        return this.healthRemoteSource.isSessionValid(continuation);
    }
}
