/*
 * Kotlin zero-argument function that EcgStorage's lazy delegate calls once to open the library's
 * preferences file.
 */
package com.dorvera.moblibexcomgateway.wifi.utils;

import android.content.SharedPreferences;

import com.dorvera.moblibexcomgateway.wifi.EcgInitProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SharedPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final SharedPrefsProvider INSTANCE = new SharedPrefsProvider();

    SharedPrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return EcgInitProvider.Companion.getContext().getSharedPreferences("EXCOMGW_LIB_SHARED_PREFS", 0);
    }
}
