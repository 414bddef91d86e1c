package com.dorvera.moblibexcomgateway.wifi.models

import android.net.Network

import androidx.annotation.Keep

/**
 * Data class for PCM status information
 * */
@Keep
data class PcmStatus(
    /**
     * Status of current pcm
     * */
    val current: EcgStatus,

    /**
     * Pcm ssid name
     * */
    val ssid: String?,

    /**
     * Pcm [Network] information
     * */
    val network: Network?,
) {
    /**
     * Attribute to indicate that pcm is connected
     * */
    val isConnected: Boolean = current == EcgStatus.CONNECTED_TO_PCM
}
