/*
 * Watches Wi-Fi and cellular networks through ConnectivityManager callbacks and forwards edge
 * changes to registered NetworkListener objects. init registers both requests. Each callback keeps
 * its own static connected flag, so listeners get one connect event per disconnect rather than one
 * per onAvailable. While cellular data is up the whole process is bound to it, and the binding is
 * cleared when that network is lost. Listeners may be added or removed at any time, including from
 * within a callback.
 */
package com.dorvera.moblibexcomgateway.wifi.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.Keep;

import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager;
import com.dorvera.moblibexcomgateway.wifi.WifiLogger;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

@Keep
public final class EcgNetFacesListener {
    public static final EcgNetFacesListener INSTANCE = new EcgNetFacesListener();

    /**
     * Read during class initialisation, so EcgWiFiManager.INSTANCE must already provide a
     * ConnectivityManager when this class is first touched.
     */
    private static final EcgWiFiManager wifiManager = EcgWiFiManager.INSTANCE;
    private static final ConnectivityManager connectivityManager = wifiManager.getConnectivityManager();
    /**
     * Copy-on-write list: a callback iterates a snapshot, so adding or removing a listener
     * meanwhile is safe.
     */
    private static final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();

    // When true, the process is bound to the mobile data network while it is available.
    private static final boolean processBindingEnabled = true;

    /**
     * Edge flags shared with the callbacks: true between a forwarded connect and the next
     * forwarded disconnect.
     */
    private static boolean wifiConnected;
    private static boolean mobileConnected;

    // Logging uses the default tag (mask 2 leaves the tag argument to its default value).
    private static ConnectivityManager.NetworkCallback wifiNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            WifiLogger.Companion.debug(
                    "Wifi network available (" + wifiManager.networkSsid() + " / " + network + ")", null);
            // A second onAvailable, for example for another Wi-Fi network while the flag is still
            // true, is logged but not forwarded.
            if (wifiConnected) {
                return;
            }
            wifiConnected = true;
            for (NetworkListener item : listeners) {
                item.onWifiConnected(network);
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            WifiLogger.Companion.debug("Wifi network lost", null);
            // Ignores a loss when no connect was forwarded, so onWifiDisconnected never fires
            // twice in a row.
            if (!wifiConnected) {
                return;
            }
            wifiConnected = false;
            for (NetworkListener item : listeners) {
                item.onWifiDisconnected();
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            WifiLogger.Companion.debug("Wifi network unavailable", null);
        }
    };

    private static ConnectivityManager.NetworkCallback mobileNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            WifiLogger.Companion.debug("Mobile data network available (" + network + ")", null);
            if (mobileConnected) {
                return;
            }
            mobileConnected = true;
            // bindProcessToNetwork makes this process's sockets use the cellular network even when
            // Wi-Fi is the default network.
            if (processBindingEnabled) {
                WifiLogger.Companion.debug("Binding process to mobile data network", null);
                connectivityManager.bindProcessToNetwork(network);
            }
            for (NetworkListener item : listeners) {
                item.onMobileConnected(network);
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            WifiLogger.Companion.debug("Mobile data network lost", null);
            if (!mobileConnected) {
                return;
            }
            mobileConnected = false;
            if (processBindingEnabled) {
                WifiLogger.Companion.debug("Clearing process network binding", null);
                // Passing null removes the binding and returns the process to the system default
                // network.
                connectivityManager.bindProcessToNetwork(null);
            }
            for (NetworkListener item : listeners) {
                item.onMobileDisconnected();
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            WifiLogger.Companion.debug("Mobile data network unavailable", null);
        }
    };

    private EcgNetFacesListener() {
    }

    public final void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    /**
     * Can be called repeatedly: each setup unregisters its old callback before requesting again,
     * so no callback is registered twice.
     */
    public final void init() {
        WifiLogger.Companion.debug("EcgNetFacesListener init", null);
        setUpWifiNetworkCallback();
        setUpMobileNetworkCallback();
    }

    public final void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    private void setUpMobileNetworkCallback() {
        // requestNetwork asks the system to bring up an internet-capable cellular network and keep
        // it for as long as this request stays registered.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        // Unregistering a callback that was never registered throws IllegalArgumentException,
        // which the first init call hits; it is ignored here so registration can proceed.
        try {
            connectivityManager.unregisterNetworkCallback(mobileNetworkCallback);
        } catch (Exception ignored) {
        }
        connectivityManager.requestNetwork(request, mobileNetworkCallback);
    }

    private void setUpWifiNetworkCallback() {
        // No internet capability is required, so a Wi-Fi network without internet access still
        // triggers the callback.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        try {
            connectivityManager.unregisterNetworkCallback(wifiNetworkCallback);
        } catch (Exception ignored) {
        }
        connectivityManager.requestNetwork(request, wifiNetworkCallback);
    }

    /**
     * Methods are called on the thread ConnectivityManager uses for network callbacks, not
     * necessarily the main thread.
     */
    public interface NetworkListener {
        void onMobileConnected(Network network);

        void onMobileDisconnected();

        void onWifiConnected(Network network);

        void onWifiDisconnected();
    }
}
