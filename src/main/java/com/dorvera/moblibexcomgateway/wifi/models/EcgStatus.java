/*
 * Enumerates reported Wi-Fi states, from radio enabling and disabling to PCM connection.
 */
package com.dorvera.moblibexcomgateway.wifi.models;

import androidx.annotation.Keep;

@Keep
public enum EcgStatus {
    UNKNOWN,
    WIFI_DISABLED,
    WIFI_ENABLING,
    WIFI_DISABLING,
    CONNECTED_TO_PCM,
    DISCONNECTED_OR_CONNECTED_TO_OTHER_WIFI
}
