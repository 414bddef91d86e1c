/*
 * A ViewModel factory that passes one climate type into every HvacViewModel it creates.
 */
package app.hvac.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import meltaren.reply.eu.enums.HvacType
import meltaren.reply.eu.view_models.bem.HvacViewModel

/**
 * Builds the [HvacViewModel] of one climate component (cooler, heater or ventilation).
 */
class HvacViewModelFactory(private val hvacType: HvacType) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails with IllegalArgumentException, so the unchecked cast
        // below only ever returns an HvacViewModel.
        require(modelClass.isAssignableFrom(HvacViewModel::class.java)) { "Unknown view model $modelClass" }
        return HvacViewModel(hvacType) as T
    }
}
