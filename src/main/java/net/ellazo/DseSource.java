package net.ellazo;

import kotlinx.coroutines.flow.g_2;

import meltaren.reply.eu.models.dse.DseScores;

public interface DseSource {
    /**
     * Emits driving style scores.
     */
    g_2<DseScores> observeDseScores();
}
