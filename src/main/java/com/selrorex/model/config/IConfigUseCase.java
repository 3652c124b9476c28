package com.selrorex.model.config;

import android.support.annotation.NonNull;

public interface IConfigUseCase<C extends IConfig> {

    /**
     * The saved copy, else the default config; never null.
     */
    @NonNull
    C getConfig();

    /**
     * Keeps and saves the config, then calls onConfigLoaded on every observer.
     */
    void setConfig(@NonNull C config);

    /**
     * Loads from the server in the background when forced or when loadIntervalMillis has passed
     * since the last successful load.
     */
    void loadConfig(boolean force);

    void register(@NonNull Observer<C> observer);

    void unregister(@NonNull Observer<C> observer);

    interface Observer<C extends IConfig> {
        void onConfigLoaded(@NonNull C config);
    }
}
