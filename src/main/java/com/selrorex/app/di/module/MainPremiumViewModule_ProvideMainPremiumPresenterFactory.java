/*
 * Builds premium main presenters on request by keeping a MainPremiumViewModule and seven
 * providers, one for each parameter of provideMainPremiumPresenter. Its get() resolves all seven
 * and delegates to that method. The static create() only forwards to the constructor, so either
 * can build the factory. No result is kept, so every get() yields a new presenter, and any sharing
 * within a view depends on the code that wraps this factory.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IMainPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainPremiumViewModule_ProvideMainPremiumPresenterFactory implements Factory<IMainPremiumPresenter> {
    private final MainPremiumViewModule module;
    private final Provider<IVpnStatePresenter> vpnPresenterProvider;
    private final Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider;
    private final Provider<IEventsUseCase> eventsUseCaseProvider;
    private final Provider<IApplicationUseCase> applicationUseCaseProvider;
    private final Provider<IConfigUseCase<IConfig>> configUseCaseProvider;
    private final Provider<IUserBillingUseCase> userUseCaseProvider;
    private final Provider<IVpnClientUseCase> clientUseCaseProvider;

    /**
     * The eight arguments are positional and each has a distinct type, so passing them out of
     * order fails to compile rather than miswiring.
     */
    public MainPremiumViewModule_ProvideMainPremiumPresenterFactory(MainPremiumViewModule module, Provider<IVpnStatePresenter> vpnPresenterProvider, Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IConfigUseCase<IConfig>> configUseCaseProvider, Provider<IUserBillingUseCase> userUseCaseProvider, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        // These asserts execute only with assertions enabled; otherwise a null provider is kept
        // and throws NullPointerException later, when get() calls it.
        assert module != null;
        this.module = module;
        assert vpnPresenterProvider != null;
        this.vpnPresenterProvider = vpnPresenterProvider;
        assert analyticsUseCaseProvider != null;
        this.analyticsUseCaseProvider = analyticsUseCaseProvider;
        assert eventsUseCaseProvider != null;
        this.eventsUseCaseProvider = eventsUseCaseProvider;
        assert applicationUseCaseProvider != null;
        this.applicationUseCaseProvider = applicationUseCaseProvider;
        assert configUseCaseProvider != null;
        this.configUseCaseProvider = configUseCaseProvider;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
        assert clientUseCaseProvider != null;
        this.clientUseCaseProvider = clientUseCaseProvider;
    }

    @Override
    public IMainPremiumPresenter get() {
        // Arguments are evaluated left to right, so the providers run in the order VPN state,
        // analytics, events, application, config, billing, client; a null from the module makes
        // Preconditions.checkNotNull throw NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideMainPremiumPresenter(vpnPresenterProvider.get(), analyticsUseCaseProvider.get(), eventsUseCaseProvider.get(), applicationUseCaseProvider.get(), configUseCaseProvider.get(), userUseCaseProvider.get(), clientUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, but returns the Factory interface type so callers depend only
     * on that.
     */
    public static Factory<IMainPremiumPresenter> create(MainPremiumViewModule module, Provider<IVpnStatePresenter> vpnPresenterProvider, Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IConfigUseCase<IConfig>> configUseCaseProvider, Provider<IUserBillingUseCase> userUseCaseProvider, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        return new MainPremiumViewModule_ProvideMainPremiumPresenterFactory(module, vpnPresenterProvider, analyticsUseCaseProvider, eventsUseCaseProvider, applicationUseCaseProvider, configUseCaseProvider, userUseCaseProvider, clientUseCaseProvider);
    }
}
