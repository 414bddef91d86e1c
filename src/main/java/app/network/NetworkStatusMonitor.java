/*
 * Turns public-network callbacks from EcgConnectivityManager into Boolean connectivity values.
 * Each callback pushes true or false into a BehaviorSubject, and a subscription made in the
 * constructor relays every value on the main thread into a b0_2 exposed as LiveData.
 * Private-network callbacks are ignored. close() unregisters the listener and disposes the
 * subscription, and nothing registers them again afterwards.
 */
package app.network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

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
public final class NetworkStatusMonitor implements EcgConnectivityManager.NetworkChangeListener {
    private BehaviorSubject<Boolean> networkSubject;
    private b0_2<Boolean> networkConnected;
    private Disposable subscription;

    public NetworkStatusMonitor() {
        // BehaviorSubject keeps the latest value and replays it to each new subscriber.
        BehaviorSubject<Boolean> networkSubject = BehaviorSubject.create();
        this.networkSubject = networkSubject;

        b0_2<Boolean> networkConnected = new b0_2<>();
        this.networkConnected = networkConnected;
        // The listener is added before the subscription exists. A callback in that gap still lands
        // in the BehaviorSubject and is replayed once the subscription attaches.
        EcgConnectivityManager.INSTANCE.addListener(this);
        // observeOn moves each delivery to the Android main thread before networkConnected.l is
        // called.
        Disposable subscription = networkSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean isConnected) -> {
                    networkConnected.l(isConnected);
                });
        this.subscription = subscription;
    }

    public final BehaviorSubject<Boolean> getNetworkSubject() {
        return networkSubject;
    }

    public final LiveData<Boolean> getNetworkConnected() {
        return networkConnected;
    }

    public final void close() {
        EcgConnectivityManager.INSTANCE.removeListener(this);
        // After dispose, networkConnected stops updating, while the subject keeps its last value.
        subscription.dispose();
    }

    @Override
    public void onPrivateNetworkChanged(Network network) {}

    @Override
    public void onPublicNetworkChanged(Network network) {
        // Logs whether a public network is present before publishing the flag.
        uj.a_2.a("we have internet " + AppUtilsKt.isNotNull(network));
        // A null public network emits false, so subscribers see that the connection dropped.
        if (network != null) {
            getNetworkSubject().onNext(Boolean.TRUE);
        } else {
            getNetworkSubject().onNext(Boolean.FALSE);
        }
    }
}
