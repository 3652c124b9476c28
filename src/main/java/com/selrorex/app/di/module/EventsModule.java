/*
 * Supplies the events use case under the PerApp scope, built with no arguments and no graph
 * dependencies.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.events.EventsUseCase;
import com.selrorex.model.events.IEventsUseCase;

import dagger.Provides;

@dagger.Module
public final class EventsModule {
    @PerApp
    @Provides
    IEventsUseCase provideEventsUseCase() {
        return new EventsUseCase();
    }
}
