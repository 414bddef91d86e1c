package datasource;

import net.ellazo.DseSource;

import kotlinx.coroutines.flow.Flow;

import rb.n_2;

import repository.DseEngine;

import meltaren.reply.eu.models.dse.DseScores;

/**
 * Exposes the engine's score flow without adding anything to it.
 */
public final class DseScoresSource implements DseSource {
    public DseScoresSource(DseEngine dseEngine) {
        n_2.g(dseEngine, "dseEngine");
        this.dseEngine = dseEngine;
    }

    private final DseEngine dseEngine;

    @Override
    public Flow<DseScores> observeDseScores() {
        // Each call goes to the engine, so what it returns is what observers see.
        return dseEngine.getDseScores();
    }
}
