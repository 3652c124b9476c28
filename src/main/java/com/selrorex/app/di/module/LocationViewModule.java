/*
 * Supplies the location screen's presenter to the Dagger graph. The view router is stored from the
 * constructor, while the events, application, billing and config use cases arrive as method
 * parameters that the graph resolves. Each module instance is therefore tied to one router.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.selrorex.app.di.PerView;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.ILocationPresenter;
import com.selrorex.presenter.LocationPresenter;

import dagger.Provides;

@dagger.Module
public final class LocationViewModule {
    private final IViewRouter viewRouter;

    public LocationViewModule(@NonNull IViewRouter viewRouter) {
        this.viewRouter = viewRouter;
    }

    @PerView
    @Provides
    ILocationPresenter provideLocationPresenter(
            IEventsUseCase eventsUseCase,
            IApplicationUseCase applicationUseCase,
            IUserBillingUseCase userUseCase,
            IConfigUseCase<IConfig> configUseCase
    ) {
        // Builds a new presenter with the router first, then the parameters in declaration order;
        // the diamond takes its type argument from the declared return type.
        return new LocationPresenter<>(
                viewRouter,
                eventsUseCase,
                applicationUseCase,
                userUseCase,
                configUseCase
        );
    }
}
