/*
 * Owns the current config: the saved copy or the given default at construction, and afterwards
 * whatever setConfig stores. loadConfig fetches from the server on a serial background queue only
 * when forced or when a load is due. It then posts the result to the main thread, where the load
 * time is recorded and the config goes through setConfig, which saves it and notifies observers.
 * Observers are therefore called on whichever thread calls setConfig.
 */
package com.selrorex.model.config;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The current config: the saved copy, else the default; refreshed from the server when due.
 */
public final class ConfigUseCase implements IConfigUseCase<IConfig> {
    @NonNull
    private final ConfigLocalRepository localRepository;
    @NonNull
    private final ConfigRemoteRepository remoteRepository;
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final Set<Observer<IConfig>> observers = new LinkedHashSet<>();
    /**
     * Never null: the constructor sets it from the saved copy or the default, and only setConfig
     * replaces it.
     */
    @NonNull
    private IConfig config;

    public ConfigUseCase(@NonNull Context context, @NonNull ICrypt crypt, @NonNull Config defaultConfig,
                         @NonNull String applicationName, @NonNull String deviceId,
                         @NonNull String os, @NonNull String device, @NonNull String version) {
        localRepository = new ConfigLocalRepository(context, crypt);
        remoteRepository = new ConfigRemoteRepository(crypt, applicationName, deviceId, os, device, version);
        final Config saved = localRepository.getConfig();
        config = null != saved ? saved : defaultConfig;
    }

    @NonNull
    @Override
    public IConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(@NonNull IConfig config) {
        this.config = config;
        localRepository.setConfig(config);

        // Observers are told in registration order, after the config has been saved.
        for (Observer<IConfig> observer : observers) {
            observer.onConfigLoaded(config);
        }
    }

    /**
     * A failed load leaves the current config and the last load time as they are.
     */
    @Override
    public void loadConfig(boolean force) {
        // Example: with an interval of 3,600,000 ms and the last load 1,000,000 ms ago, the call
        // returns early; an app that has never loaded has a load time of 0, so it loads.
        if (!force && System.currentTimeMillis() - localRepository.getLoadTimeMillis() < config.getLoadIntervalMillis()) {
            return;
        }

        // The domains are read now, on the calling thread, from the config that is current at the
        // time of the call.
        final String[] domains = config.getDomains();
        // One serial queue with the user's loads: a config asked for first arrives first, so the
        // user that follows gets the loaded config's prefix.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Config loaded = remoteRepository.load(domains);
                if (null != loaded) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The load time is recorded only on success, on the main thread,
                            // before observers are told.
                            localRepository.setLoadTimeMillis(System.currentTimeMillis());
                            setConfig(loaded);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void register(@NonNull Observer<IConfig> observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer<IConfig> observer) {
        observers.remove(observer);
    }
}
