/*
 * Adapts EventsModule.provideEventsUseCase to Dagger's Factory interface; with no upstream
 * providers, each get() only calls the module, getting a new EventsUseCase, and throws a
 * NullPointerException if it returns null.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.events.IEventsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideEventsUseCaseFactory implements Factory<IEventsUseCase> {
    private final EventsModule module;

    public EventsModule_ProvideEventsUseCaseFactory(EventsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IEventsUseCase get() {
        return Preconditions.checkNotNull(module.provideEventsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IEventsUseCase> create(EventsModule module) {
        return new EventsModule_ProvideEventsUseCaseFactory(module);
    }
}
