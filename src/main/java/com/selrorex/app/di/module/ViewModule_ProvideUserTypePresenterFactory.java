/*
 * Builds user type presenters on request by holding a ViewModule and the billing use case
 * provider. Each get() asks the provider for the use case and passes it to
 * provideUserTypePresenter, so every call returns a new presenter.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IUserTypePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModule_ProvideUserTypePresenterFactory implements Factory<IUserTypePresenter> {
    private final ViewModule module;
    private final Provider<IUserBillingUseCase> userUseCaseProvider;

    public ViewModule_ProvideUserTypePresenterFactory(ViewModule module, Provider<IUserBillingUseCase> userUseCaseProvider) {
        // These asserts run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
    }

    @Override
    public IUserTypePresenter get() {
        // Preconditions.checkNotNull turns a null from the module into a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideUserTypePresenter(userUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same result as the constructor, typed as the Factory interface.
     */
    public static Factory<IUserTypePresenter> create(ViewModule module, Provider<IUserBillingUseCase> userUseCaseProvider) {
        return new ViewModule_ProvideUserTypePresenterFactory(module, userUseCaseProvider);
    }
}
