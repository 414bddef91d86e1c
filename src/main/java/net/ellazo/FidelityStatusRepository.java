package net.ellazo;

import eb.y_2;
import coroutines.d_2;

import kotlinx.coroutines.flow.g_2;

import app.model.User;
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;

/**
 * Offers a one-shot fetch, a stream and a save for both the fidelity card and the program status.
 */
public interface FidelityStatusRepository {
    Object fetchFidelityCard(d_2<? super User> continuation);

    Object fetchFidelityStatus(d_2<? super FidelityProgramStatus> continuation);

    g_2<User> observeFidelityCard();

    g_2<FidelityProgramStatus> observeFidelityStatus();

    Object saveFidelityCard(User user, d_2<? super y_2> continuation);

    Object saveFidelityStatus(FidelityProgramStatus status, d_2<? super y_2> continuation);
}
