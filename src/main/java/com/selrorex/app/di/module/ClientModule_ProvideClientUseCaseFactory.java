/*
 * Adapts ClientModule.provideClientUseCase to Dagger's Factory interface: it stores the module and
 * a Context provider, and every get() fetches a Context, passes it to the module to build a new
 * VpnClientUseCase and checks for null.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.client.IVpnClientUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientModule_ProvideClientUseCaseFactory implements Factory<IVpnClientUseCase> {
    private final ClientModule module;
    private final Provider<Context> contextProvider;

    public ClientModule_ProvideClientUseCaseFactory(ClientModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IVpnClientUseCase get() {
        // The Context provider is consulted on every call, not once at construction.
        return Preconditions.checkNotNull(module.provideClientUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IVpnClientUseCase> create(ClientModule module, Provider<Context> contextProvider) {
        return new ClientModule_ProvideClientUseCaseFactory(module, contextProvider);
    }
}
