/*
 * Supplies the settings use case under the PerApp scope, combining the default Settings captured
 * at construction with the Context drawn from the graph.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.settings.Settings;
import com.selrorex.model.settings.SettingsUseCase;

import dagger.Provides;

@dagger.Module
public final class SettingsModule {
    /**
     * Stored as given and passed to every SettingsUseCase this module creates.
     */
    private final Settings defaultSettings;

    public SettingsModule(@NonNull Settings defaultSettings) {
        this.defaultSettings = defaultSettings;
    }

    @PerApp
    @Provides
    ISettingsUseCase provideSettingsUseCase(Context context) {
        return new SettingsUseCase(context, defaultSettings);
    }
}
