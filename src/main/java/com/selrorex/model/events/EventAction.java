package com.selrorex.model.events;

/**
 * Base of the actions an event runs; EventActionMapper picks the subclass by the JSON "type".
 */
public abstract class EventAction {
}
