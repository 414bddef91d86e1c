/*
 * Keeps one shared object that answers location questions for the app: whether fine location
 * permission is granted, whether GPS is on, and whether the device location settings satisfy a
 * low-power request. GPS changes reach it through the Observer callback from the location helper
 * and are republished on gpsStatusSubject as the new enabled flag. checkLocationSettings asks Play
 * services to check the settings and, when they fall short in a way that can be fixed, opens the
 * system resolution dialog on the given activity. The low-power request and its settings builder
 * are each built lazily once and then reused by every check.
 */
package meltaren.reply.help.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dorvera.moblibexcomgateway.wifi.location.EcgLocationHelper;
import com.dorvera.moblibexcomgateway.wifi.models.LocationProviderStatus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Observable;
import java.util.Observer;

import cache.StateCache;

import reactive.EventSubject;

import meltaren.reply.eu.SUPApplication;

import app.permissions.ContextPermissionsKt;

import logging.Logger;

public final class LocationSettingsManager implements Observer {
    /**
     * INSTANCE is declared before the static block, so it is already set when that block registers
     * it with the location helper; if this line moved below the block, null would be registered
     * instead.
     */
    public final static LocationSettingsManager INSTANCE = new LocationSettingsManager();

    private static final String TAG = LocationSettingsManager.class.getSimpleName();
    private static final EcgLocationHelper locationHelper = EcgLocationHelper.INSTANCE;
    private final static StateCache stateCache = new StateCache();
    /**
     * Assigned exactly once, in the static block; it emits true or false each time update receives
     * a LocationProviderStatus.
     */
    private static final EventSubject<Boolean> gpsStatusSubject;


    static {
        // The subject is created and null-checked before the observer is registered, so it already
        // exists by the time update can first run.
        EventSubject<Boolean> r = EventSubject.create();
        Intrinsics.checkNotNullExpressionValue(r, "create<Boolean>()");
       gpsStatusSubject = r;
        locationHelper.addObserver(INSTANCE);
    }

    private LocationSettingsManager() {
    }

    /**
     * LowPowerLocationRequestFactory builds the value on the first getValue; every later read
     * returns that same LocationRequest.
     */
    private final static Lazy lowPowerRequest = LazyKt.lazy(LowPowerLocationRequestFactory.INSTANCE);

    private final LocationRequest getLowPowerRequest() {
        Object value = lowPowerRequest.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-lowPowerLocationRequest>(...)");
        return (LocationRequest) value;
    }

    public final EventSubject<Boolean> getGpsStatusSubject() {
        return gpsStatusSubject;
    }

    public final StateCache getStateCache() {
        return this.stateCache;
    }

    /**
     * Also cached, so every checkLocationSettings call builds its request from this one builder,
     * which holds the single low-power request.
     */
    private final static Lazy settingsRequestBuilder = LazyKt.lazy(SettingsRequestBuilderFactory.INSTANCE);

    private final LocationSettingsRequest.Builder getSettingsRequestBuilder() {
        return (LocationSettingsRequest.Builder) settingsRequestBuilder.getValue();
    }

    public final boolean hasFineLocationPermission() {
        // Checks against the application context, so no activity is needed.
        return ContextPermissionsKt.isPermissionGranted(SUPApplication.Companion.getAppContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final boolean isGpsEnabled2() {
        // Reads the helper's status at call time, unlike gpsStatusSubject, which emits only when
        // the helper notifies.
        return locationHelper.getLocationStatus().isGpsEnabled();
    }


    /**
     * Returns the same Task the two listeners were attached to, so callers can attach more.
     * onSuccess receives the response when the current settings already satisfy the request; any
     * failure is handed to resolveSettingsFailure together with the activity.
     */
    public final Task<LocationSettingsResponse> checkLocationSettings(Activity activity, Function1<? super LocationSettingsResponse, Unit> onSuccess, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        SettingsClient client = LocationServices.getSettingsClient(activity);
        Intrinsics.checkNotNullExpressionValue(client, "getSettingsClient(activity)");

        // The first call here triggers both lazy values: the builder's factory asks for the
        // low-power request, which creates it.
        final Task<LocationSettingsResponse> settingsResult = client.checkLocationSettings(getSettingsRequestBuilder().build());
        Intrinsics.checkNotNullExpressionValue(settingsResult, "client.checkLocationSett\u2026nSettingsRequest.build())");

        settingsResult.addOnSuccessListener((OnSuccessListener<LocationSettingsResponse>) result -> notifySettingsSuccess(onSuccess, (LocationSettingsResponse) result));
        settingsResult.addOnFailureListener(exception -> resolveSettingsFailure(activity, onError, (Exception) exception));

        return settingsResult;
    }


    @Override
    public void update(Observable observable, Object o) {
        // Notifications from any other Observable, and arguments that are not a
        // LocationProviderStatus, are ignored without a log entry.
        if (observable instanceof EcgLocationHelper) {
            if (o instanceof LocationProviderStatus) {
                boolean isEnabled = ((LocationProviderStatus) o).isGpsEnabled();
                Logger.info("GPS provider status is changed: isEnabled: " + isEnabled);
                gpsStatusSubject.onNext(isEnabled);
            }
        }
    }

    /**
     * Supplier for lowPowerRequest; its invoke runs once, the first time the lazy value is read.
     */
    static final class LowPowerLocationRequestFactory extends Lambda<LocationRequest>
            implements Function0<LocationRequest> {
        public final static LowPowerLocationRequestFactory INSTANCE = new LowPowerLocationRequestFactory();

        LowPowerLocationRequestFactory() {
            // super(0) gives the Kotlin lambda an arity of zero, matching Function0.
            super(0);
        }


        @Override
        public final LocationRequest invoke() {
            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            return request;
        }
    }

    /**
     * Supplier for settingsRequestBuilder; its invoke reads the low-power request through
     * getLowPowerRequestFor on INSTANCE.
     */
    static final class SettingsRequestBuilderFactory extends Lambda<LocationSettingsRequest.Builder>
            implements Function0<LocationSettingsRequest.Builder> {
        public final static SettingsRequestBuilderFactory INSTANCE = new SettingsRequestBuilderFactory();

        SettingsRequestBuilderFactory() {
            super(0);
        }


        @Override
        public final LocationSettingsRequest.Builder invoke() {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(getLowPowerRequestFor(LocationSettingsManager.INSTANCE));
            builder.setAlwaysShow(true);
            return builder;
        }
    }

    public static final LocationRequest getLowPowerRequestFor(LocationSettingsManager $this) {
        return $this.getLowPowerRequest();
    }

    private final static void notifySettingsSuccess(Function1<? super LocationSettingsResponse, Unit> onSuccess, LocationSettingsResponse it) {
        Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        onSuccess.invoke(it);
    }

    /**
     * Only a ResolvableApiException leads anywhere. The dialog is launched, and its outcome
     * reaches the activity's result callback under request code 2019, not onSuccess or onError.
     * onError runs only when the resolution intent cannot be sent.
     */
    private final static void resolveSettingsFailure(Activity activity, Function0<Unit> onError, Exception it) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(onError, "$onError");
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof ResolvableApiException) {
            Logger.info("Current location settings are not satisfied, trying resolution with dialog");
            try {
                // request code of the resolution dialog result
                ((ResolvableApiException) it).startResolutionForResult(activity, 2019);
            } catch (IntentSender.SendIntentException err) {
                Logger.error(Intrinsics.stringPlus("Failed to send resolution intent, err = ", err.getMessage()));
                onError.invoke();
            }
        }
    }
}
