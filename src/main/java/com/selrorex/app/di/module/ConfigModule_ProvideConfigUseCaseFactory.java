/*
 * Adapts ConfigModule.provideConfigUseCase to Dagger's Factory interface: it holds the module plus
 * Context and ICrypt providers, and each get() fetches both, in that order, passes them to the
 * module and checks the result for null.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.crypt.ICrypt;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigUseCaseFactory implements Factory<IConfigUseCase<IConfig>> {
    private final ConfigModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ICrypt> cryptProvider;

    /**
     * The asserts guard each argument only when assertions are enabled; a null provider would
     * otherwise fail later, inside get().
     */
    public ConfigModule_ProvideConfigUseCaseFactory(ConfigModule module, Provider<Context> contextProvider, Provider<ICrypt> cryptProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cryptProvider != null;
        this.cryptProvider = cryptProvider;
    }

    @Override
    public IConfigUseCase<IConfig> get() {
        // Java evaluates the arguments left to right, so the Context provider is called before the
        // ICrypt provider on every call.
        return Preconditions.checkNotNull(module.provideConfigUseCase(contextProvider.get(), cryptProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IConfigUseCase<IConfig>> create(ConfigModule module, Provider<Context> contextProvider, Provider<ICrypt> cryptProvider) {
        return new ConfigModule_ProvideConfigUseCaseFactory(module, contextProvider, cryptProvider);
    }
}
