/*
 * Reads single typed values from a JsonObject. Every lookup goes through one helper that treats an
 * absent key and a JSON null the same way.
 */
package com.selrorex.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Null-safe reads of JsonObject members: a missing or JSON-null key gives 0, null (or the
 * fallback) or false.
 */
public final class GsonUtils {

    private GsonUtils() {
    }

    public static long getAsLong(@NonNull final JsonObject json, @NonNull final String key) {
        final JsonElement element = get(json, key);
        // A present value uses Gson's own conversion, so a value that cannot be read as a number
        // still throws.
        return null == element ? 0 : element.getAsLong();
    }

    @Nullable
    public static String getAsString(@NonNull final JsonObject json, @NonNull final String key) {
        return getAsString(json, key, null);
    }

    @Nullable
    public static String getAsString(@NonNull final JsonObject json, @NonNull final String key, @Nullable final String fallback) {
        final JsonElement element = get(json, key);
        return null == element ? fallback : element.getAsString();
    }

    public static boolean getAsBoolean(@NonNull final JsonObject json, @NonNull final String key) {
        final JsonElement element = get(json, key);
        // For a present string, Gson's getAsBoolean parses it, so "true" gives true and any other
        // text gives false.
        return null != element && element.getAsBoolean();
    }

    @Nullable
    private static JsonElement get(@NonNull final JsonObject json, @NonNull final String key) {
        final JsonElement element = json.get(key);
        // Turns both the absent and the null case into null, so each public getter needs only one
        // absent branch.
        return null == element || element.isJsonNull() ? null : element;
    }
}
