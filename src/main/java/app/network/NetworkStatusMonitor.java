package app.network;

import ab.a_2;

import android.annotation.SuppressLint;
import android.net.Network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;

import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectivityManager;

import meltaren.reply.help.utils.AppUtilsKt;

/**
 * Tracks network connectivity and exposes it as LiveData.
 */
@SuppressLint("CheckResult")
public final class NetworkStatusMonitor implements EcgConnectivityManager.a_2 {
    private bb.c_2<Boolean> networkSubject;
    private b0_2<Boolean> networkConnected;
    private na.b_2 subscription;

    public NetworkStatusMonitor() {
        bb.c_2<Boolean> networkSubject = bb.b_2.r();
        this.networkSubject = networkSubject;

        b0_2<Boolean> networkConnected = new b0_2<>();
        this.networkConnected = networkConnected;
        // The listener is registered in the constructor, so close must be called to unregister it
        // and to dispose the subscription.
        EcgConnectivityManager.INSTANCE.addListener(this);
        // Subject values pass through the given scheduler before they reach the LiveData.
        na.b_2 subscription = networkSubject
                .p(a_2.a())
                .l((Boolean isConnected) -> {
                    networkConnected.l(true);
                });
        this.subscription = subscription;
    }

    public final bb.c_2<Boolean> getNetworkSubject() {
        return networkSubject;
    }

    public final LiveData<Boolean> getNetworkConnected() {
        return networkConnected;
    }

    public final void close() {
        EcgConnectivityManager.INSTANCE.removeListener(this);
        subscription.dispose();
    }

    @Override
    public void onPrivateNetworkChanged(Network network) {}

    @Override
    public void onPublicNetworkChanged(Network network) {
        uj.a_2.a("we have internet " + AppUtilsKt.isNotNull(network));
        // A null public network emits nothing, so subscribers keep whatever value they last
        // received.
        if (network != null) {
            getNetworkSubject().e(Boolean.TRUE);
        }
    }
}
