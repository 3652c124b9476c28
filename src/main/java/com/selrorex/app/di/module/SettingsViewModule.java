/*
 * Supplies the settings screen presenter under the PerView scope for SettingsViewComponent,
 * creating a SettingsPresenter with its no-argument constructor.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.SettingsPresenter;

import dagger.Provides;

@dagger.Module
public final class SettingsViewModule {
    /**
     * Dagger must resolve all four parameters from SettingsViewComponent and its
     * ApplicationComponent dependency, or it reports a missing binding.
     */
    @PerView
    @Provides
    ISettingsPresenter provideSettingsPresenter(
            IVpnStatePresenter vpnStatePresenter,
            IUserTypePresenter userTypePresenter,
            IFirebaseAnalyticsUseCase analyticsUseCase,
            IEventsUseCase eventsUseCase
    ) {
        return new SettingsPresenter();
    }
}
