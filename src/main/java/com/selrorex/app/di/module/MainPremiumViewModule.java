/*
 * Supplies the premium main screen's presenter to the Dagger graph. The view router is stored from
 * the constructor. The other seven dependencies are parameters the graph resolves each time the
 * method runs: the shared VPN state presenter, analytics, events, application, config, billing and
 * the VPN client use case. Only the router is fixed for a given module instance.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.selrorex.app.di.PerView;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IMainPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.MainPremiumPresenter;

import dagger.Provides;

@dagger.Module
public final class MainPremiumViewModule {
    private final IViewRouter viewRouter;

    public MainPremiumViewModule(@NonNull IViewRouter viewRouter) {
        this.viewRouter = viewRouter;
    }

    @PerView
    @Provides
    IMainPremiumPresenter provideMainPremiumPresenter(
            IVpnStatePresenter vpnPresenter,
            IFirebaseAnalyticsUseCase analyticsUseCase,
            IEventsUseCase eventsUseCase,
            IApplicationUseCase applicationUseCase,
            IConfigUseCase<IConfig> configUseCase,
            IUserBillingUseCase userUseCase,
            IVpnClientUseCase clientUseCase

    ) {
        // The router goes first and the rest follow the parameter order exactly; the diamond
        // infers the presenter's type argument from the declared return type.
        return new MainPremiumPresenter<>(
                viewRouter,
                vpnPresenter,
                analyticsUseCase,
                eventsUseCase,
                applicationUseCase,
                configUseCase,
                userUseCase,
                clientUseCase
        );
    }
}
