/*
 * Adapts AnalyticsModule.provideAnalyticsUseCase to Dagger's Factory interface: it holds the
 * module and a Context provider, and every get() fetches a Context, passes it to the module and
 * checks the result for null.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsUseCaseFactory implements Factory<IFirebaseAnalyticsUseCase> {
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;

    /**
     * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
     * a null shows up later as a NullPointerException inside get().
     */
    public AnalyticsModule_ProvideAnalyticsUseCaseFactory(AnalyticsModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IFirebaseAnalyticsUseCase get() {
        return Preconditions.checkNotNull(module.provideAnalyticsUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFirebaseAnalyticsUseCase> create(AnalyticsModule module, Provider<Context> contextProvider) {
        return new AnalyticsModule_ProvideAnalyticsUseCaseFactory(module, contextProvider);
    }
}
