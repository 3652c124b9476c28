/*
 * Adapts UserModule.provideUserRemoteRepository to a Factory of IUserBillingRemoteRepository.
 * get() takes an ICrypt from cryptProvider on every call, passes it to the module and runs the
 * result through Preconditions.checkNotNull, which throws NullPointerException on null. create()
 * and the constructor build the same object.
 */
package com.selrorex.app.di.module;

import com.selrorex.crypt.ICrypt;
import com.selrorex.model.user.IUserBillingRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserRemoteRepositoryFactory implements Factory<IUserBillingRemoteRepository> {
    private final UserModule module;
    private final Provider<ICrypt> cryptProvider;

    public UserModule_ProvideUserRemoteRepositoryFactory(UserModule module, Provider<ICrypt> cryptProvider) {
        assert module != null;
        this.module = module;
        assert cryptProvider != null;
        this.cryptProvider = cryptProvider;
    }

    @Override
    public IUserBillingRemoteRepository get() {
        return Preconditions.checkNotNull(module.provideUserRemoteRepository(cryptProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IUserBillingRemoteRepository> create(UserModule module, Provider<ICrypt> cryptProvider) {
        return new UserModule_ProvideUserRemoteRepositoryFactory(module, cryptProvider);
    }
}
