/*
 * Adapts a DseEngineV2 to the DseSource interface: observeDseScores hands back the engine's score
 * Flow as it is, so collectors see exactly what the engine emits.
 */
package datasource;

import net.ellazo.DseSource;

import kotlinx.coroutines.flow.Flow;

import rb.n_2;

import app.dormelin.DseEngineV2;

import meltaren.reply.eu.models.dse.DseScores;

public final class DseScoresSource implements DseSource {
    public DseScoresSource(DseEngineV2 dseEngine) {
        n_2.g(dseEngine, "dseEngine");
        this.dseEngine = dseEngine;
    }

    private final DseEngineV2 dseEngine;

    @Override
    public Flow<DseScores> observeDseScores() {
        return dseEngine.getDseScores();
    }
}
