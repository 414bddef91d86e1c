/*
 * The Java-style invoke lets Kotlin call it as useCase(); executeWithFallback comes from its
 * parent.
 */
package usecase

import kotlinx.coroutines.flow.Flow

/** Fetches the vehicle's notifications once per call, as request states. */
interface GetVehicleNotificationsUseCaseContract : NotificationStateSource {
    operator fun invoke(): Flow<VehicleNotificationsStateModel>
}
