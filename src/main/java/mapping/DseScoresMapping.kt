package mapping

import app.mapping.DseScoresMapperKt
import meltaren.reply.eu.models.dse.DseScores
import meltaren.reply.eu.models.dse.EngineOutput

/** The engine output's scores, as DseScoresMapperKt reads them, for Kotlin callers. */
fun EngineOutput.toDseScores(): DseScores = DseScoresMapperKt.toDseScores(this)
