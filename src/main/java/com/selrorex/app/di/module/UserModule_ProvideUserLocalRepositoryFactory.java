/*
 * Adapts UserModule.provideUserLocalRepository to a Factory: each get() fetches a Context from the
 * provider, hands it to the module and returns the result. If the module returns null, it throws a
 * NullPointerException with the quoted message. No instance is cached here, so whether callers
 * share one repository depends on whatever wraps this factory.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.user.IUserLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserLocalRepositoryFactory implements Factory<IUserLocalRepository> {
    private final UserModule module;
    private final Provider<Context> contextProvider;

    public UserModule_ProvideUserLocalRepositoryFactory(UserModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IUserLocalRepository get() {
        return Preconditions.checkNotNull(module.provideUserLocalRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IUserLocalRepository> create(UserModule module, Provider<Context> contextProvider) {
        return new UserModule_ProvideUserLocalRepositoryFactory(module, contextProvider);
    }
}
