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
     * Read as Config (AppConfig has no no-arg ctor); null when none.
     */
    @Nullable
    public Config getConfig() {
        final String json = prefs.getString(KEY_CONFIG, null);
        return null == json ? null : gson.fromJson(json, Config.class);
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
