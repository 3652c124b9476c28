/*
 * Supplies the config use case under the PerApp scope: a default Config and five strings are fixed
 * when the module is built, while Context and ICrypt come from the graph each time
 * provideConfigUseCase runs.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;

import dagger.Provides;

@dagger.Module
public final class ConfigModule {
    private final Config defaultConfig;
    private final String applicationName;
    private final String deviceId;
    private final String os;
    private final String device;
    private final String version;

    public ConfigModule(
            @NonNull Config defaultConfig,
            @NonNull String applicationName,
            @NonNull String deviceId,
            @NonNull String os,
            @NonNull String device,
            @NonNull String version
    ) {
        this.defaultConfig = defaultConfig;
        this.applicationName = applicationName;
        this.deviceId = deviceId;
        this.os = os;
        this.device = device;
        this.version = version;
    }

    @PerApp
    @Provides
    IConfigUseCase<IConfig> provideConfigUseCase(Context context, ICrypt crypt) {
        // Argument order must follow the ConfigUseCase constructor; five arguments are Strings, so
        // swapping two of them, such as os and device, still compiles but hands over the wrong
        // values.
        return new ConfigUseCase(context, crypt, defaultConfig, applicationName, deviceId, os, device, version);
    }
}
