/*
 * Supplies the ads use case to a Dagger graph under the PerApp scope: the AdsFactory passed in at
 * construction is paired with the graph's Context each time provideAdsUseCase runs, yielding a new
 * AdsUseCase.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.ads.AdsFactory;
import com.selrorex.model.ads.AdsUseCase;
import com.selrorex.model.ads.IAdsUseCase;

import dagger.Provides;

@dagger.Module
public final class AdsModule {
    private final AdsFactory factory;

    public AdsModule(@NonNull AdsFactory factory) {
        this.factory = factory;
    }

    @PerApp
    @Provides
    IAdsUseCase provideAdsUseCase(Context context) {
        return new AdsUseCase(context, factory);
    }
}
