/*
 * Mutable holder for one configured event, filled by EventMapper through its setters and read
 * through IEvent. Both fields stay null when the JSON leaves them out.
 */
package com.selrorex.model.events;

import android.support.annotation.Nullable;

public final class Event implements IEvent {
    @Nullable
    private Name name;
    @Nullable
    private EventAction[] actions;

    @Nullable
    @Override
    public Name getName() {
        return name;
    }

    @Nullable
    @Override
    public EventAction[] getActions() {
        return actions;
    }

    public void setName(@Nullable Name name) {
        this.name = name;
    }

    public void setActions(@Nullable EventAction[] actions) {
        this.actions = actions;
    }
}
