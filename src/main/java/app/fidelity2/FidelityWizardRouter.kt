/*
 * Decides which fidelity wizard screen follows a given starting route and exposes that decision as
 * a flow of route states. nextRoute first asks the connection checker, then loads the subscription
 * status once and branches on it. The Signed and NotSigned paths hand over to repository flows
 * that can keep emitting new routes as stored values change. sequentialRouting runs the terms
 * check before the driver card check, and each emission is logged.
 */
package app.fidelity2

import renrodex.flows.ConnectionChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import logging.Logger
import app.repository2.FidelityProgramStore
import state.asFlow as handleState
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute
import meltaren.reply.help.utils.singleValueAsFlow
import usecase.WizardRouteState
import usecase.WizardRouter

class FidelityWizardRouter(
    private val userRepo: FidelityProgramStore,
    private val isLatinAmericaCountryUC: ConnectionChecker,
) : WizardRouter {
    /**
     * The block is wrapped by runWithFallback, which supplies a loading state as the initial value
     * and maps failures to an error state; each collection of the block loads the status once.
     */
    override fun nextRoute(
        startingRoute: FidelityWizardRoute,
    ): Flow<WizardRouteState> =
        runWithFallback(
            initial = FidelityWizardRouteState(isLoading = true),
            onError = { FidelityWizardRouteState(error = it) },
            block = {
                flow {
                    // When the checker reports connected, the status is never loaded and Home is
                    // the only route emitted.
                    if (isLatinAmericaCountryUC.isConnected()) {
                        emit(FidelityWizardRouteState(route = FidelityWizardRoute.Home))
                        return@flow
                    }

                    val fidelityProgramSubscriptionStatus = userRepo.loadFidelityStatus()
                    Logger.forTag(logTag()).debug(
                        "getFidelityProgramStatus return : ${fidelityProgramSubscriptionStatus}",
                    )
                    if (fidelityProgramSubscriptionStatus != null) {
                        // Because of return@flow, any non-null status ends the flow once its
                        // branch finishes, so the warning below runs only for a null status.
                        return@flow when (fidelityProgramSubscriptionStatus.subscriptionStatus) {
                            FidelityProgramSubscriptionStatus.NotEligible -> {
                                // not eligible to the fidelity program: go straight to home.
                                emit(FidelityWizardRouteState(route = FidelityWizardRoute.Home))
                            }

                            FidelityProgramSubscriptionStatus.Signed -> {
                                // the user has already accepted the fidelity conditions,
                                // only the driver card routing is left.
                                emitAll(driverCardRouting())
                            }

                            FidelityProgramSubscriptionStatus.NotSigned -> {
                                // the user has NOT accepted the fidelity conditions yet.
                                when (startingRoute) {
                                    // coming from the login, the user must accept the terms
                                    // and conditions first, provide the driver card number later on
                                    FidelityWizardRoute.Login -> emitAll(sequentialRouting())
                                    // coming from the terms, only the driver card routing is left.
                                    FidelityWizardRoute.FidelityTerms ->
                                        emitAll(driverCardRouting())
                                    else -> emit(FidelityWizardRouteState(route = FidelityWizardRoute.Home))
                                }
                            }

                            // the fidelity program subscription is not available: go to home.
                            FidelityProgramSubscriptionStatus.NotAvailable -> {
                                emit(FidelityWizardRouteState(route = FidelityWizardRoute.Home))
                            }

                            // any other status ends the flow without emitting.
                            else -> Unit
                        }
                    }
                    // Reached only when loadFidelityStatus returned null, in which case the user
                    // is sent Home.
                    Logger.forTag(logTag()).warning(
                        "Unknown fidelity program subscription status",
                    )
                    emit(FidelityWizardRouteState(route = FidelityWizardRoute.Home))
                }
            },
        ).handleState().onEach { Logger.forTag(logTag()).debug("finalRouting emit: $it") }

    /**
     * Emits again whenever either flow emits, once both have emitted at least once.
     * DriverCardWelcome is chosen only when both values are missing: (null, false) gives
     * DriverCardWelcome, while (null, true) or any non-null VIN gives Home.
     */
    private fun driverCardRouting(): Flow<FidelityWizardRouteState> =
        combine(
            flow = userRepo.getSelectedVehicleVin(),
            flow2 = userRepo.getFidelityEnabledFlow(),
        ) { driverCardNumber, hasDriverCard ->
            if (driverCardNumber == null && !hasDriverCard) {
                FidelityWizardRouteState(route = FidelityWizardRoute.DriverCardWelcome)
            } else {
                FidelityWizardRouteState(route = FidelityWizardRoute.Home)
            }
        }.onEach { Logger.forTag(logTag()).debug("driverCardRouting emit: $it") }

    /**
     * A true accepted flag gives Home and a false one gives FidelityTerms.
     */
    private fun fidelityRouting(): Flow<FidelityWizardRouteState> =
        userRepo.getFidelityAcceptedFlow()
            .map {
                // if the user didn't yet signed the conditions, he needs to do it first.
                if (it) {
                    FidelityWizardRouteState(route = FidelityWizardRoute.Home)
                } else {
                    FidelityWizardRouteState(route = FidelityWizardRoute.FidelityTerms)
                }
            }.onEach { Logger.forTag(logTag()).debug("fidelityRouting emit: $it") }

    /**
     * Runs the terms check first and switches to the driver card check once that check resolves to
     * Home. transformLatest cancels the running inner flow whenever the accepted flag emits again,
     * so a later false brings back FidelityTerms.
     */
    private fun sequentialRouting(): Flow<FidelityWizardRouteState> =
        fidelityRouting()
            .transformLatest {
                val nextFlow = if (it.route == FidelityWizardRoute.Home) {
                    driverCardRouting()
                } else {
                    it.singleValueAsFlow()
                }
                emitAll(nextFlow)
            }
}
