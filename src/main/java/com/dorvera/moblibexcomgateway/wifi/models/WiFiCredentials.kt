package com.dorvera.moblibexcomgateway.wifi.models

import androidx.annotation.Keep

/**
 * Data class for wifi ecg's credentials
 * */
@Keep
data class WiFiCredentials(
    /**
     * PCM's ssid
     * */
    val ssid: String,

    /**
     * PCM's password
     * */
    val key: String,
)
