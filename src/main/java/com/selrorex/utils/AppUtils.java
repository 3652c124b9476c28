/*
 * Provides a per-install device id and formats a plain-text block of app information from the
 * values it is given.
 */
package com.selrorex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.UUID;

public final class AppUtils {
    private static final String PREFS = "app_utils";
    private static final String KEY_DEVICE_ID = "device_id";

    private AppUtils() {
    }

    /**
     * A random id made on first use and kept in SharedPreferences, so it is stable per install.
     */
    @NonNull
    public static String getDeviceId(@NonNull final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (null == deviceId) {
            deviceId = UUID.randomUUID().toString();
            // apply saves in the background, so the new id is returned without waiting for the
            // disk write.
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    @NonNull
    public static String getAppInfo(final String os, final String device, final String appName, final String version, final String deviceId) {
        // Builds five lines joined by newline characters, with no newline after the last one; a
        // null argument appears as the text null.
        return "App: " + appName + "\n"
                + "Version: " + version + "\n"
                + "OS: " + os + "\n"
                + "Device: " + device + "\n"
                + "Device id: " + deviceId;
    }
}
