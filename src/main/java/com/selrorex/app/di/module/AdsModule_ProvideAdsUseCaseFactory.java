/*
 * Adapts AdsModule.provideAdsUseCase to Dagger's Factory interface. It keeps the module and a
 * Context provider; each get() asks the provider for a Context, hands it to the module and rejects
 * a null result, caching nothing itself.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.ads.IAdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideAdsUseCaseFactory implements Factory<IAdsUseCase> {
    private final AdsModule module;
    private final Provider<Context> contextProvider;

    public AdsModule_ProvideAdsUseCaseFactory(AdsModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IAdsUseCase get() {
        // A null from the module becomes a NullPointerException carrying this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(module.provideAdsUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAdsUseCase> create(AdsModule module, Provider<Context> contextProvider) {
        return new AdsModule_ProvideAdsUseCaseFactory(module, contextProvider);
    }
}
