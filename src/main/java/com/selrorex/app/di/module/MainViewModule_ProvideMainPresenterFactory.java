/*
 * Adapts MainViewModule.provideMainPresenter to Dagger's Factory interface. It holds the module
 * and one provider per parameter of that method; each get() asks all four providers for a value,
 * passes them to the module and throws a NullPointerException if the result is null. Nothing is
 * cached, so each call builds a new MainPresenter.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewModule_ProvideMainPresenterFactory implements Factory<IMainPresenter> {
    private final MainViewModule module;
    /**
     * The four provider fields line up, in order, with the vpnStatePresenter, userTypePresenter,
     * analyticsUseCase and eventsUseCase parameters of provideMainPresenter.
     */
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IUserTypePresenter> userTypePresenterProvider;
    private final Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider;
    private final Provider<IEventsUseCase> eventsUseCaseProvider;

    /**
     * Each assert runs only when the JVM enables assertions; otherwise a null argument is stored
     * and surfaces as a NullPointerException on the first get().
     */
    public MainViewModule_ProvideMainPresenterFactory(MainViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider, Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider) {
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
    public IMainPresenter get() {
        // Arguments are evaluated left to right, so the VPN state provider is called first and the
        // events provider last.
        return Preconditions.checkNotNull(module.provideMainPresenter(vpnStatePresenterProvider.get(), userTypePresenterProvider.get(), analyticsUseCaseProvider.get(), eventsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IMainPresenter> create(MainViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider, Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider) {
        return new MainViewModule_ProvideMainPresenterFactory(module, vpnStatePresenterProvider, userTypePresenterProvider, analyticsUseCaseProvider, eventsUseCaseProvider);
    }
}
