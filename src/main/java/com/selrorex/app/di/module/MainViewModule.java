/*
 * Supplies the main screen presenter under the PerView scope, constructing a MainPresenter from
 * the VPN state presenter and the user type presenter.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.MainPresenter;

import dagger.Provides;

@dagger.Module
public final class MainViewModule {
    /**
     * Dagger must resolve all four parameters from the component installing this module, such as
     * MainViewComponent with its ApplicationComponent dependency, or it reports a missing binding.
     */
    @PerView
    @Provides
    IMainPresenter provideMainPresenter(
            IVpnStatePresenter vpnStatePresenter,
            IUserTypePresenter userTypePresenter,
            IFirebaseAnalyticsUseCase analyticsUseCase,
            IEventsUseCase eventsUseCase
    ) {
        return new MainPresenter(vpnStatePresenter, userTypePresenter);
    }
}
