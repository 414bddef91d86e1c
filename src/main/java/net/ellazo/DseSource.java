/*
 * Streams DSE scores as a Kotlin flow for collectors.
 */
package net.ellazo;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.dse.DseScores;

public interface DseSource {
    Flow<DseScores> observeDseScores();
}
