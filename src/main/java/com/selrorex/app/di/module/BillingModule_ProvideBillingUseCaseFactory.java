/*
 * Adapts BillingModule.provideBillingUseCase to Dagger's Factory interface; with no upstream
 * providers, each get() simply calls the module, which builds a new BillingUseCase, and throws if
 * the result is null.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.billing.IBillingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingModule_ProvideBillingUseCaseFactory implements Factory<IBillingUseCase> {
    private final BillingModule module;

    public BillingModule_ProvideBillingUseCaseFactory(BillingModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IBillingUseCase get() {
        return Preconditions.checkNotNull(module.provideBillingUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart to the constructor, returned as the Factory interface.
     */
    public static Factory<IBillingUseCase> create(BillingModule module) {
        return new BillingModule_ProvideBillingUseCaseFactory(module);
    }
}
