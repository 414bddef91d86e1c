/*
 * Driver-card consent and smart-pack flags plus loading and error, defaulting to false and null.
 */
package app.dse.recap4

data class ObserveDriverCardConsentAndSmartPackState(
    override val driverCardConsent: Boolean = false,
    override val smartPackActive: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : app.dse.recap4.api.ConsentAndSmartPackState
