/*
 * Builds, with no state of its own, the two presenters that are scoped @PerApp. The VPN state
 * presenter is made from the VPN client use case, and the user type presenter from the billing use
 * case.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.UserTypePresenter;
import com.selrorex.presenter.VpnStatePresenter;

import dagger.Provides;

@dagger.Module
public final class ViewModule {
    @PerApp
    @Provides
    IVpnStatePresenter provideVpnStatePresenter(IVpnClientUseCase clientUseCase) {
        return new VpnStatePresenter(clientUseCase);
    }

    /**
     * Renaming this method changes the name of ViewModule_ProvideUserTypePresenterFactory.
     */
    @PerApp
    @Provides
    IUserTypePresenter provideUserTypePresenter(IUserBillingUseCase userUseCase) {
        // The diamond takes its type argument from the declared return type.
        return new UserTypePresenter<>(userUseCase);
    }
}
