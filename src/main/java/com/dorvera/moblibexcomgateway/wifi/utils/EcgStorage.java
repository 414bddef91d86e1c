/*
 * Persists one saved vehicle Wi-Fi network, an SSID plus a key, in the library's private
 * SharedPreferences, which are opened lazily through SharedPrefsProvider. Reading returns null
 * unless both values are present, and writing null erases both.
 */
package com.dorvera.moblibexcomgateway.wifi.utils;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials;

import kotlin.Lazy;
import kotlin.LazyKt;

@Keep
public final class EcgStorage {
    public static final EcgStorage INSTANCE = new EcgStorage();

    private static final String EXCOMGW_LIB_SHARED_PREFS = "EXCOMGW_LIB_SHARED_PREFS";
    /**
     * The preferences file is opened only on the first getValue, so EcgInitProvider's context must
     * be available by then, not at class load.
     */
    private static final Lazy libSharedPrefsDelegate = LazyKt.lazy(SharedPrefsProvider.INSTANCE);

    private EcgStorage() {
    }

    private SharedPreferences getLibSharedPrefs() {
        return (SharedPreferences) libSharedPrefsDelegate.getValue();
    }

    public final WiFiCredentials getTargetVehicle() {
        SharedPreferences sp = getLibSharedPrefs();
        String ssid = sp.getString(PrefKey.MY_VEHICLE_SSID.getKey(), null);
        String key = sp.getString(PrefKey.MY_VEHICLE_KEY.getKey(), null);
        // A half-written pair, such as an SSID saved with no key, counts as no vehicle.
        if (ssid != null && key != null) {
            return new WiFiCredentials(ssid, key);
        }
        return null;
    }

    public final void setTargetVehicle(WiFiCredentials credentials) {
        if (credentials == null) {
            SharedPreferences.Editor editor = getLibSharedPrefs().edit();
            editor.remove(PrefKey.MY_VEHICLE_SSID.getKey());
            editor.remove(PrefKey.MY_VEHICLE_KEY.getKey());
            // apply writes to disk asynchronously, but the in-memory values change at once, so a
            // following getTargetVehicle already sees the removal.
            editor.apply();
        } else {
            SharedPreferences.Editor editor = getLibSharedPrefs().edit();
            editor.putString(PrefKey.MY_VEHICLE_SSID.getKey(), credentials.getSsid());
            editor.putString(PrefKey.MY_VEHICLE_KEY.getKey(), credentials.getKey());
            editor.apply();
        }
    }

    /**
     * These strings are the stored keys; renaming one loses access to previously saved values.
     */
    public enum PrefKey {
        MY_VEHICLE_SSID("MY_VEHICLE_SSID"),
        MY_VEHICLE_KEY("MY_VEHICLE_KEY");

        private final String key;

        PrefKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }
}
