/*
 * Stores and serves a fidelity card and a program status. Each one has a suspending fetch, a
 * suspending save and a flow for collectors, and the card is carried as a User.
 */
package net.ellazo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.model.User;
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;

public interface FidelityStatusRepository {
    Object fetchFidelityCard(Continuation<? super User> continuation);

    Object fetchFidelityStatus(Continuation<? super FidelityProgramStatus> continuation);

    Flow<User> observeFidelityCard();

    Flow<FidelityProgramStatus> observeFidelityStatus();

    Object saveFidelityCard(User user, Continuation<? super Unit> continuation);

    Object saveFidelityStatus(FidelityProgramStatus status, Continuation<? super Unit> continuation);
}
