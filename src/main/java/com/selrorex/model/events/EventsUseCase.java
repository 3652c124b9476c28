/*
 * Keeps a set of observers and the configured events. On each reported event name it first
 * notifies every observer, then delivers each interstitial action of every configured event with
 * that name to every observer. setEvents replaces the whole array, and register only adds.
 */
package com.selrorex.model.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

public final class EventsUseCase implements IEventsUseCase {
    /**
     * An insertion-ordered set, so observers are called in registration order, and registering the
     * same observer twice has no extra effect.
     */
    @NonNull
    private final Set<Observer> observers = new LinkedHashSet<>();
    @Nullable
    private IEvent[] events;

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    /**
     * Null (the default Config's events) means no configured events.
     */
    @Override
    public void setEvents(@Nullable IEvent[] events) {
        this.events = events;
    }

    @Override
    public void event(@NonNull IEvent.Name name) {
        for (Observer observer : observers) {
            observer.onEvent(name);
        }

        if (events == null) {
            return;
        }

        for (IEvent event : events) {
            // Enum constants compare by identity. An event with a null name never matches, because
            // the reported name is non-null.
            if (name != event.getName() || event.getActions() == null) {
                continue;
            }

            // Actions of an unknown type are null in the array and skipped.
            for (EventAction action : event.getActions()) {
                if (action instanceof IInterstitialEventAction) {
                    for (Observer observer : observers) {
                        observer.onInterstitialEventAction((IInterstitialEventAction) action);
                    }
                }
            }
        }
    }
}
