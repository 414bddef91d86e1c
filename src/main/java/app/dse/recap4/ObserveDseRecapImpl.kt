/*
 * Builds the recap stream by turning each emission of latest scores from the repository into a
 * state carrying those scores, handed to withFallback with a loading initial state and an error
 * mapper.
 */
package app.dse.recap4

import app.dse.usecase.DseRecapModel
import app.dse.usecase.DseRecapUseCase
import app.repository2.DseScoreSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveDseRecapImpl(
    private val dseRepo: DseScoreSource
) : DseRecapUseCase {

    override fun observe(): Flow<DseRecapModel> = withFallback(
        initial = ObserveDseRealTimeState(isLoading = true),
        onError = ErrorToStateMapper
    ) {
        dseRepo.getLatestDseScores().map { scores ->
            ObserveDseRealTimeState(realTimeScores = scores)
        }
    }

    /**
     * A stateless singleton, so each observe() call shares this one mapper instance.
     */
    private object ErrorToStateMapper : kotlin.Function1<Throwable, ObserveDseRealTimeState> {
        override fun invoke(error: Throwable) = ObserveDseRealTimeState(error = error)
    }
}
