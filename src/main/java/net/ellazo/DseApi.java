package net.ellazo;

import eb.p_2;
import coroutines.d_2;

import meltaren.reply.eu.models.dse.DseRecapScores;

public interface DseApi {
    /**
     * Result is wrapped in p_2, not thrown.
     */
    Object fetchDseRecapScores(String vin, d_2<? super p_2<DseRecapScores>> continuation);
}
