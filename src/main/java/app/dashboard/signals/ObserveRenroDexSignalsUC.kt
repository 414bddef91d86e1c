/*
 * Wraps the repository's signal status stream in withFallback, passing a loading state and a
 * builder that turns a throwable into an error state. Each repository result becomes a state
 * holding either its error or its signal list.
 */
package app.dashboard.signals

import renrodex.flows.RenroDexSignalFlow
import renrodex.flows.RenroDexSignalStatusHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository2.RenroDexSource
import meltaren.reply.eu.middlewares.MpmNetwork

class ObserveRenroDexSignalsUC(
    private val renroDexRepository: RenroDexSource
) : RenroDexSignalFlow {

    override fun observeSignalStatuses(): Flow<RenroDexSignalStatusHolder> {

        return withFallback(ObserveRenroDexSignalsState(isLoading = true), {

            ObserveRenroDexSignalsState(error = it)

        }) {
            renroDexRepository.getRenroDexSignalStatus().map {

                // Any result other than Success becomes an error state without signals; on Success
                // a null data list becomes an empty one.
                if (it.error != MpmNetwork.NetworkError.Success)
                    return@map ObserveRenroDexSignalsState(error = it.error)

                ObserveRenroDexSignalsState(signals = it.data ?: listOf())
            }
        }
    }
}
