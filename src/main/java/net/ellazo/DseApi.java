/*
 * Suspending call that fetches DSE recap scores for one VIN, wrapped in a Kotlin Result.
 */
package net.ellazo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import meltaren.reply.eu.models.dse.DseRecapScores;

public interface DseApi {
    Object fetchDseRecapScores(String vin, Continuation<? super Result<DseRecapScores>> continuation);
}
