/*
 * Switches a subscriber between a local and a remote data flow according to the vehicle connection
 * state, tagging each value with where it came from. The connection store's state flow drives
 * flatMapLatest, so each new state cancels collection of the previous source. A RoutingException
 * thrown upstream is emitted as an error item and retried after a pause, while any other failure
 * ends the flow with one error item. vehicleConnectionRepo must be injected before
 * routableSubscribe is called.
 */
package app.repository

import app.repository2.VehicleConnectionStore
import routing.RoutingException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import meltaren.reply.eu.enums.remote_vehicle.DataSourceType
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import logging.Logger
import javax.inject.Inject

abstract class RoutableRepository(
) {

    @Inject
    lateinit var vehicleConnectionRepo: VehicleConnectionStore

    /*
    This is supposed to provide a unified, routable flow for any subscription
    that needs to respond to an access route change. It returns data in a
    differentiated structure to reflect where the data has been acquired from.
     */
    fun <T> routableSubscribe(
        localSourceFlow: Flow<T>,
        remoteSourceFlow: Flow<T>,
        log: String?
    ): Flow<RoutedData<T>> {

        return vehicleConnectionRepo.connectionStateFlow
            .flatMapLatest { connectionState ->
                when (connectionState) {
                    is VehicleConnectionState.Disconnected -> {
                        // Disconnected yields one error item rather than throwing, so no retry
                        // happens and the flow waits for the next state.
                        flowOf(RoutedData(error = RoutingException()))
                    }

                    is VehicleConnectionState.Locally -> {
                        localSourceFlow.withSourceType(DataSourceType.Pcm)
                    }

                    is VehicleConnectionState.Remotely -> {
                        remoteSourceFlow.withSourceType(DataSourceType.Backend)
                    }
                }.also {
                    if (log != null) {
                        Logger.tag(LogTag.getTag())
                            .log("Switching to $connectionState for routableSubscribe $log")
                    }
                }

            }.retryWhen { cause, _ ->
                val isRoutingException = cause is RoutingException
                if (isRoutingException) {
                    emit(RoutedData(error = cause))
                    // Emit the error first, then wait five seconds before resubscribing to the
                    // connection state flow.
                    delay(5000L)
                }
                // Returning false for other causes passes them to catch, which emits them as a
                // final item and completes.
                return@retryWhen isRoutingException
            }.catch { e ->
                emit(RoutedData(error = e))
            }
    }

    private fun <T> Flow<T>.withSourceType(sourceType: DataSourceType): Flow<RoutedData<T>> {
        return this.map { RoutedData(data = it, sourceType = sourceType) }
    }

    /**
     * Items built here carry either data with its sourceType or only an error, never both.
     */
    data class RoutedData<T> (
        val data: T? = null,
        val sourceType: DataSourceType? = null,
        val error: Throwable? = null
    )

    companion object
}
