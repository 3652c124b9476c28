package com.selrorex.model.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.crypt.ICrypt;

/**
 * The saved copy of the config and the time of the last successful server load.
 */
public final class ConfigLocalRepository extends ConfigRepository {
    private static final String PREFS = "config";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_LOAD_TIME = "load_time_millis";

    private final SharedPreferences prefs;

    public ConfigLocalRepository(@NonNull Context context, @NonNull ICrypt crypt) {
        super(crypt);
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Read as Config (AppConfig has no no-arg ctor); null when none or unreadable.
     */
    @Nullable
    public Config getConfig() {
        final String json = prefs.getString(KEY_CONFIG, null);
        if (null == json) {
            return null;
        }
        try {
            return gson.fromJson(json, Config.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setConfig(@NonNull IConfig config) {
        prefs.edit().putString(KEY_CONFIG, gson.toJson(config)).apply();
    }

    public long getLoadTimeMillis() {
        return prefs.getLong(KEY_LOAD_TIME, 0);
    }

    public void setLoadTimeMillis(long timeMillis) {
        prefs.edit().putLong(KEY_LOAD_TIME, timeMillis).apply();
    }
}
