package com.selrorex.utils;

import android.support.annotation.Nullable;
import android.util.Log;

/**
 * Debug log that stays silent until init runs (debuggable builds only).
 */
public final class LoggerUtils {
    @Nullable
    private static String tag;

    private LoggerUtils() {
    }

    public static void init(@Nullable final String tag) {
        LoggerUtils.tag = null == tag ? "LoggerUtils" : tag;
    }

    public static void debug(@Nullable final String message) {
        final String t = tag;
        if (null != t) {
            Log.d(t, String.valueOf(message));
        }
    }
}
