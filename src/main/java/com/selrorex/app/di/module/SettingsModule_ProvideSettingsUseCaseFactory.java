/*
 * Adapts SettingsModule.provideSettingsUseCase to Dagger's Factory interface: it keeps the module
 * and a Context provider, and each get() fetches a Context, lets the module build a new
 * SettingsUseCase and rejects a null result.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.settings.ISettingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsUseCaseFactory implements Factory<ISettingsUseCase> {
    private final SettingsModule module;
    private final Provider<Context> contextProvider;

    public SettingsModule_ProvideSettingsUseCaseFactory(SettingsModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ISettingsUseCase get() {
        // checkNotNull returns its argument unchanged when it is not null and otherwise throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSettingsUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsUseCase> create(SettingsModule module, Provider<Context> contextProvider) {
        return new SettingsModule_ProvideSettingsUseCaseFactory(module, contextProvider);
    }
}
