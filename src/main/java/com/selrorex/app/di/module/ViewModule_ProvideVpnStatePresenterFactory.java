/*
 * Adapts ViewModule.provideVpnStatePresenter to a Factory. Each get() fetches the client use case,
 * asks the module for a presenter and rejects a null result with NullPointerException; nothing is
 * kept between calls.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModule_ProvideVpnStatePresenterFactory implements Factory<IVpnStatePresenter> {
    private final ViewModule module;
    private final Provider<IVpnClientUseCase> clientUseCaseProvider;

    public ViewModule_ProvideVpnStatePresenterFactory(ViewModule module, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        // Assertions run only when enabled at runtime, so by default a null argument is stored
        // here and fails only at get().
        assert module != null;
        this.module = module;
        assert clientUseCaseProvider != null;
        this.clientUseCaseProvider = clientUseCaseProvider;
    }

    @Override
    public IVpnStatePresenter get() {
        return Preconditions.checkNotNull(module.provideVpnStatePresenter(clientUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IVpnStatePresenter> create(ViewModule module, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        return new ViewModule_ProvideVpnStatePresenterFactory(module, clientUseCaseProvider);
    }
}
