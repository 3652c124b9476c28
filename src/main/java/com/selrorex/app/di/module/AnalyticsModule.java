/*
 * Supplies the Firebase analytics use case under the PerApp scope, pairing the device id fixed
 * when the module is built with the Context drawn from the graph.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app.interactor.FirebaseAnalyticsUseCase;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;

import dagger.Provides;

@dagger.Module
public final class AnalyticsModule {
    private final String deviceId;

    public AnalyticsModule(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    @PerApp
    @Provides
    IFirebaseAnalyticsUseCase provideAnalyticsUseCase(Context context) {
        return new FirebaseAnalyticsUseCase(context, deviceId);
    }
}
