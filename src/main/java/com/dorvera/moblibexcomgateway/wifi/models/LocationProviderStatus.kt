package com.dorvera.moblibexcomgateway.wifi.models

import android.location.LocationManager

import androidx.annotation.Keep

/**
 * Representation of all known providers of location settings
 * */
@Keep
internal data class LocationProviderStatus(
    /**
     * Gps state
     * */
    val isGpsEnabled: Boolean = false,

    /**
     * Cellular, wifi state
     * */
    val isNetworkEnabled: Boolean = false,

    /**
     * Background location state
     * */
    val isPassiveEnabled: Boolean = false,

    /**
     * Object to handle future request and keep current state
     * */
    val locationManager: LocationManager? = null,
) {

    /**
     * The LocationManager is left out, so logs show only the three provider flags.
     */
    override fun toString(): String {
        return "(" +
                "isGpsEnabled=$isGpsEnabled, " +
                "isNetworkEnabled=$isNetworkEnabled, " +
                "isPassiveEnabled=$isPassiveEnabled)"
    }
}
