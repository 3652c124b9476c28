package com.selrorex.model.events;

import android.support.annotation.Nullable;

/**
 * A configured event: the actions run when the app reports the named event.
 */
public interface IEvent {
    @Nullable
    Name getName();

    @Nullable
    EventAction[] getActions();

    enum Name {
        INSTALLED_FROM_REFERRER,
        VPN_CONNECTED,
        VPN_DISCONNECTED,
        REMOVE_TIMER_CANCELED
    }
}
