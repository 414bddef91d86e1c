/*
 * Pairs a score stream, whose values may be null, with the name of the engine that serves it.
 */
package app.data.repository

import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.models.dse.DseScores

/**
 * Driving style scores served by a vehicle engine under its name.
 */
interface DseScoresSource {
    val engineName: String

    fun getDseScores(): Flow<DseScores?>
}
