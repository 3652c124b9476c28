package com.selrorex.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selrorex.crypt.ICrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Our referrer is the sharing device's id, encrypted with the crypt.
 */
public final class ReferrerUtils {

    private ReferrerUtils() {
    }

    @NonNull
    public static String getGooglePlayAppUrl(@NonNull final Context context, @NonNull final ICrypt crypt, @NonNull final String deviceId) {
        try {
            return "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                    + "&referrer=" + URLEncoder.encode(crypt.encrypt(deviceId), "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user (device) id carried by one of our referrers; null when the referrer is not ours.
     */
    @Nullable
    public static String decryptReferrer(@NonNull final ICrypt crypt, @Nullable final String referrer) {
        return TextUtils.isEmpty(referrer) ? null : crypt.decrypt(referrer);
    }
}
