/*
 * Adapts ApplicationModule.provideApplicationUseCase to Dagger's Factory interface: it holds the
 * module and a Context provider, and every get() fetches a Context, has the module wrap it in a
 * new ApplicationUseCase and checks the result for null.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.application.IApplicationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationUseCaseFactory implements Factory<IApplicationUseCase> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideApplicationUseCaseFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IApplicationUseCase get() {
        // No instance is kept here, so two calls yield two distinct ApplicationUseCase objects.
        return Preconditions.checkNotNull(module.provideApplicationUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IApplicationUseCase> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideApplicationUseCaseFactory(module, contextProvider);
    }
}
