/*
 * Fetching campaigns or the token, and opting in or out by campaign id, each complete with
 * kotlin.Result, so failures arrive as values. Recap scores and program progress are observed as
 * flows. Two synchronous calls reset the state and clear the cache.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.dse.DseRecapScores;
import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.models.fidelity.FidelityProgramCampaign;

public interface FidelityRepository {
  Object fetchFidelityCampaigns(Continuation<? super Result<? extends List<FidelityProgramCampaign>>> $completion);

  Object fetchFidelityToken(Continuation<? super Result<String>> $completion);

  Flow<DseRecapScores> getDseRecapScores();

  Flow<FidelityProgramProgress> getFidelityProgramProgress();

  Object optInFidelityProgram(int campaignId, String message, Continuation<? super Result<Unit>> $completion);

  Object optOutFidelityProgram(int campaignId, String timeout, Continuation<? super Result<Unit>> $completion);

  void resetFidelityState();

  void clearFidelityCache();
}
