package net.ellazo;

import eb.p_2;
import eb.y_2;
import coroutines.d_2;

import java.util.List;

import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.models.fidelity.FidelityProgramCampaign;

/**
 * Every call suspends and wraps its result in p_2 instead of throwing.
 */
public interface FidelityApi {
    Object fetchActiveProgramBrand(d_2<? super p_2<String>> continuation);

    Object fetchFidelityCampaigns(d_2<? super p_2<? extends List<FidelityProgramCampaign>>> continuation);

    Object fetchFidelityProgress(String vin, d_2<? super p_2<? extends List<FidelityProgramProgress>>> continuation);

    /**
     * The campaign id picks the program; the language is sent with the join request.
     */
    Object joinFidelityProgram(int campaignId, String language, d_2<? super p_2<y_2>> continuation);

    Object leaveFidelityProgram(int campaignId, String language, d_2<? super p_2<y_2>> continuation);
}
