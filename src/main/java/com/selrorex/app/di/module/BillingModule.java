/*
 * Supplies the billing use case under the PerApp scope, built only from the device id captured at
 * construction and needing nothing else from the graph.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.billing.IBillingUseCase;

import dagger.Provides;

@dagger.Module
public final class BillingModule {
    private final String deviceId;

    public BillingModule(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    @PerApp
    @Provides
    IBillingUseCase provideBillingUseCase() {
        return new BillingUseCase(deviceId);
    }
}
