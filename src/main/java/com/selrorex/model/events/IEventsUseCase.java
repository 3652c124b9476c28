package com.selrorex.model.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IEventsUseCase {
    void register(@NonNull Observer observer);

    void setEvents(@Nullable IEvent[] events);

    /**
     * Tells every observer, then runs the actions of the configured events with this name.
     */
    void event(@NonNull IEvent.Name name);

    interface Observer {
        void onEvent(@NonNull IEvent.Name name);

        void onInterstitialEventAction(@NonNull IInterstitialEventAction action);
    }
}
