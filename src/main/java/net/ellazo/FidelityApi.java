/*
 * Suspending calls for a fidelity program: fetch its id, its campaigns and one vehicle's progress,
 * then join or leave a campaign. Each one hands back a Kotlin Result, so callers check it for
 * success or failure.
 */
package net.ellazo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.models.fidelity.FidelityProgramCampaign;

public interface FidelityApi {
    Object fetchFidelityProgramId(Continuation<? super Result<String>> continuation);

    Object fetchFidelityCampaigns(Continuation<? super Result<? extends List<FidelityProgramCampaign>>> continuation);

    Object fetchFidelityProgress(String vin, Continuation<? super Result<? extends List<FidelityProgramProgress>>> continuation);

    /**
     * Join and leave take the integer campaign id and a language string, and their Result holds
     * Unit, so they report only success or failure.
     */
    Object joinFidelityProgram(int campaignId, String language, Continuation<? super Result<Unit>> continuation);

    Object leaveFidelityProgram(int campaignId, String language, Continuation<? super Result<Unit>> continuation);
}
