/*
 * Works out the user's fidelity program status from the first fetched campaign and emits it as a
 * non-loading state, one per path. On a failed fetch it reuses the stored status or a default and
 * saves nothing. Otherwise it picks Signed, NotSigned or NotEligible, saves that status through
 * the store, then emits it. The inner flow is handed to withFallback with a loading state as
 * initial value and ErrorToStateMapper for errors. Each emitted state is logged at debug level.
 */
package app.fidelity2

import app.repository2.AppStateSource
import app.repository2.FidelityProgramStore
import app.repository2.FidelityRepository
import usecase.EligibilityUseCase
import usecase.FidelityEligibilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import logging.Logger

class CheckFidelityEligibilityUC(
    private val fidelityProgramRepo: FidelityRepository,
    private val applicationRepo: AppStateSource,
    private val userRepo: FidelityProgramStore
) : EligibilityUseCase {

    override fun checkEligibility(): Flow<FidelityEligibilityState> =
        withFallback(
            initial = CheckFidelityEligibilityState(isLoading = true),
            onError = ErrorToStateMapper
        ) {
            flow {
            // 1) Fetch campaigns
            val campaignsResult = fidelityProgramRepo.fetchFidelityCampaigns()

            if (campaignsResult.isFailure) {
                Logger.forTag(LogTag.value()).warn("Fidelity check subscription failed: ${campaignsResult.exceptionOrNull()}")
                // A failed fetch leaves the saved status untouched: the stored one is reused, or
                // the default when nothing was stored.
                val status = userRepo.loadFidelityStatus()
                emit(CheckFidelityEligibilityState(fidelityProgramStatus = status ?: FidelityProgramStatus.default(), isLoading = false, error = null))
                return@flow
            }

            val campaigns = campaignsResult.getOrThrow()

            // 2) Campaign not found / no assignment
            if (campaigns.isEmpty() || campaigns.first().countriesSubs.isEmpty()) {
                // An empty campaign list, or a first campaign with no countries, overwrites the
                // saved status with the default.
                val fidelityProgramStatus = FidelityProgramStatus.default()
                userRepo.saveFidelityStatus(fidelityProgramStatus)
                emit(CheckFidelityEligibilityState(fidelityProgramStatus = fidelityProgramStatus, isLoading = false, error = null))
                return@flow
            }

            // 3) Campaign found
            val campaign = campaigns.first()
            // Only the first campaign counts; its country list becomes availableCountries in every
            // status built below.
            val eligibleCountries = campaign.countriesSubs.map { it.country }
            // If several entries are marked subscribed, the first one in list order wins.
            val subscription = campaign.countriesSubs.firstOrNull { it.subscribed }
            // When unsubscribed, the campaign's preferred country is tried first, then the device
            // locale country, and each counts only if it is in the list. For example, preferred
            // "IT" with list [FR, DE] and locale "DE" gives NotSigned with DE; neither listed
            // gives NotEligible with a null country.
            if (subscription == null) {
                // Not subscribed

                var selectedCountry =
                    campaign.preferredCountry?.takeIf { it in eligibleCountries }
                        ?: applicationRepo.getLocale()?.country?.takeIf { it in eligibleCountries }

                val status = if (selectedCountry != null) {
                    FidelityProgramStatus(
                        subscriptionStatus = FidelityProgramSubscriptionStatus.NotSigned,
                        campaignId = campaign.id,
                        country = selectedCountry,
                        availableCountries = eligibleCountries
                    )
                } else {
                    // Neither the preferred country nor the device locale country is eligible
                    FidelityProgramStatus(
                        subscriptionStatus = FidelityProgramSubscriptionStatus.NotEligible,
                        campaignId = campaign.id,
                        country = null,
                        availableCountries = eligibleCountries
                    )
                }

                userRepo.saveFidelityStatus(status)
                emit(CheckFidelityEligibilityState(fidelityProgramStatus = status, isLoading = false, error = null))
                return@flow
            }

            // --- User is subscribed
            val _subscription = FidelityProgramStatus(
                subscriptionStatus = FidelityProgramSubscriptionStatus.Signed,
                campaignId = campaign.id,
                country = subscription.country,
                availableCountries = eligibleCountries
            )

            // The Signed status takes the subscribed entry's country and ignores the preferred and
            // locale countries.
            userRepo.saveFidelityStatus(_subscription)
            emit(CheckFidelityEligibilityState(fidelityProgramStatus = _subscription, isLoading = false, error = null))
        }
        }.onEach {
        // onEach wraps the flow returned by withFallback, so it logs everything that flow emits,
        // not only the inner states.
        Logger.forTag(LogTag.value()).debug("CheckFidelityEligibilityUC emit: $it")
    }

}
