/*
 * Adapts SettingsViewModule.provideSettingsPresenter to Dagger's Factory interface. It holds the
 * module and one provider per parameter of that method; each get() asks all four providers for a
 * value, in parameter order, calls the module and throws a NullPointerException if the result is
 * null.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsViewModule_ProvideSettingsPresenterFactory implements Factory<ISettingsPresenter> {
    private final SettingsViewModule module;
    /**
     * The four provider fields follow the parameter order of provideSettingsPresenter: VPN state
     * presenter, user type presenter, analytics use case, events use case.
     */
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IUserTypePresenter> userTypePresenterProvider;
    private final Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider;
    private final Provider<IEventsUseCase> eventsUseCaseProvider;

    /**
     * Each assert applies only when the JVM enables assertions; a null that passes is stored and
     * raises a NullPointerException on the first get().
     */
    public SettingsViewModule_ProvideSettingsPresenterFactory(SettingsViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider, Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider) {
        assert module != null;
        this.module = module;
        assert vpnStatePresenterProvider != null;
        this.vpnStatePresenterProvider = vpnStatePresenterProvider;
        assert userTypePresenterProvider != null;
        this.userTypePresenterProvider = userTypePresenterProvider;
        assert analyticsUseCaseProvider != null;
        this.analyticsUseCaseProvider = analyticsUseCaseProvider;
        assert eventsUseCaseProvider != null;
        this.eventsUseCaseProvider = eventsUseCaseProvider;
    }

    @Override
    public ISettingsPresenter get() {
        // All four providers are called, left to right, before the module method runs, and no
        // instance is kept, so each call yields a new SettingsPresenter.
        return Preconditions.checkNotNull(module.provideSettingsPresenter(vpnStatePresenterProvider.get(), userTypePresenterProvider.get(), analyticsUseCaseProvider.get(), eventsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsPresenter> create(SettingsViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider, Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider) {
        return new SettingsViewModule_ProvideSettingsPresenterFactory(module, vpnStatePresenterProvider, userTypePresenterProvider, analyticsUseCaseProvider, eventsUseCaseProvider);
    }
}
