/*
 * Builds location presenters on request by holding a LocationViewModule and one Provider per use
 * case. Each get() pulls a value from every provider and passes them to provideLocationPresenter.
 * The static create() and the constructor build the same object. Nothing is cached here, so each
 * get() makes a new presenter, and any per-view reuse has to come from whoever holds this factory.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.ILocationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationViewModule_ProvideLocationPresenterFactory implements Factory<ILocationPresenter> {
    private final LocationViewModule module;
    private final Provider<IEventsUseCase> eventsUseCaseProvider;
    private final Provider<IApplicationUseCase> applicationUseCaseProvider;
    private final Provider<IUserBillingUseCase> userUseCaseProvider;
    private final Provider<IConfigUseCase<IConfig>> configUseCaseProvider;

    public LocationViewModule_ProvideLocationPresenterFactory(LocationViewModule module, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IUserBillingUseCase> userUseCaseProvider, Provider<IConfigUseCase<IConfig>> configUseCaseProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later with a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert eventsUseCaseProvider != null;
        this.eventsUseCaseProvider = eventsUseCaseProvider;
        assert applicationUseCaseProvider != null;
        this.applicationUseCaseProvider = applicationUseCaseProvider;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
        assert configUseCaseProvider != null;
        this.configUseCaseProvider = configUseCaseProvider;
    }

    @Override
    public ILocationPresenter get() {
        // Java evaluates arguments left to right, so the providers are asked for events,
        // application, billing and then config, matching the module's parameter order; if the
        // module returns null, Preconditions.checkNotNull throws NullPointerException with this
        // message instead of returning it.
        return Preconditions.checkNotNull(module.provideLocationPresenter(eventsUseCaseProvider.get(), applicationUseCaseProvider.get(), userUseCaseProvider.get(), configUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ILocationPresenter> create(LocationViewModule module, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IUserBillingUseCase> userUseCaseProvider, Provider<IConfigUseCase<IConfig>> configUseCaseProvider) {
        return new LocationViewModule_ProvideLocationPresenterFactory(module, eventsUseCaseProvider, applicationUseCaseProvider, userUseCaseProvider, configUseCaseProvider);
    }
}
