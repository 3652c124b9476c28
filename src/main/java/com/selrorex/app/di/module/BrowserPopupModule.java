/*
 * Supplies the browser popup use case under the PerApp scope; the provide method draws nothing
 * from the graph and calls the no-argument BrowserPopupUseCase constructor.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.browser_popup.BrowserPopupUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;

import dagger.Provides;

@dagger.Module
public final class BrowserPopupModule {
    public BrowserPopupModule(@NonNull String applicationName, @NonNull String deviceId) {
    }

    @PerApp
    @Provides
    IBrowserPopupUseCase provideBrowserPopupUseCase() {
        return new BrowserPopupUseCase();
    }
}
