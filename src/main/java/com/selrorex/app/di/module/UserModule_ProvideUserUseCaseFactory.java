/*
 * Builds the billing use case on request by keeping the UserModule and providers for the local and
 * remote user repositories. Its get() resolves the local repository, then the remote one, and
 * passes both to provideUserUseCase. No instance is kept here, so the @PerApp sharing of the use
 * case must come from whoever holds this factory.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.user.IUserBillingRemoteRepository;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.IUserLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserUseCaseFactory implements Factory<IUserBillingUseCase> {
    private final UserModule module;
    private final Provider<IUserLocalRepository> localRepositoryProvider;
    private final Provider<IUserBillingRemoteRepository> remoteRepositoryProvider;

    public UserModule_ProvideUserUseCaseFactory(UserModule module, Provider<IUserLocalRepository> localRepositoryProvider, Provider<IUserBillingRemoteRepository> remoteRepositoryProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider fails later
        // in get().
        assert module != null;
        this.module = module;
        assert localRepositoryProvider != null;
        this.localRepositoryProvider = localRepositoryProvider;
        assert remoteRepositoryProvider != null;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
    }

    @Override
    public IUserBillingUseCase get() {
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideUserUseCase(localRepositoryProvider.get(), remoteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same result as calling the constructor, but typed as the Factory interface.
     */
    public static Factory<IUserBillingUseCase> create(UserModule module, Provider<IUserLocalRepository> localRepositoryProvider, Provider<IUserBillingRemoteRepository> remoteRepositoryProvider) {
        return new UserModule_ProvideUserUseCaseFactory(module, localRepositoryProvider, remoteRepositoryProvider);
    }
}
