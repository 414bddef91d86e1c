/*
 * Offers two DseScores flows, one of all scores and one of the latest, plus a suspending refresh
 * that completes with Unit through its continuation.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.dse.DseScores;

public interface DseScoreSource {
  Flow<DseScores> getDseScores();

  Flow<DseScores> getLatestDseScores();

  Object refreshDseScores(Continuation<? super Unit> $completion);
}
