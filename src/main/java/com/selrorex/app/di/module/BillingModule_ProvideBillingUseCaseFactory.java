package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.billing.IBillingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingModule_ProvideBillingUseCaseFactory implements Factory<IBillingUseCase> {
    private final BillingModule module;
    private final Provider<Context> contextProvider;

    public BillingModule_ProvideBillingUseCaseFactory(BillingModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IBillingUseCase get() {
        return Preconditions.checkNotNull(module.provideBillingUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBillingUseCase> create(BillingModule module, Provider<Context> contextProvider) {
        return new BillingModule_ProvideBillingUseCaseFactory(module, contextProvider);
    }
}
