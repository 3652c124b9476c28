package com.selrorex.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.crypt.ICrypt;

/**
 * Our referrer is the sharing device's id, encrypted with the crypt.
 */
public final class ReferrerUtils {

    private ReferrerUtils() {
    }

    @NonNull
    public static String getGooglePlayAppUrl(@NonNull final Context context, @NonNull final ICrypt crypt, @NonNull final String deviceId) {
        // The crypt's URL-safe Base64 needs no escaping.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                + "&referrer=" + crypt.encrypt(deviceId);
    }

    /**
     * The user (device) id carried by one of our referrers; null when the referrer is not ours.
     */
    @Nullable
    public static String decryptReferrer(@NonNull final ICrypt crypt, @Nullable final String referrer) {
        return crypt.decrypt(referrer);
    }
}
