/*
 * Converts one configured event. The name goes through Gson's enum handling into IEvent.Name, and
 * the actions array goes element by element through the EventAction adapter, which chooses each
 * action's class. The resulting Event satisfies IEvent, whose name and actions EventsUseCase.event
 * reads.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventAction;
import com.selrorex.model.events.IEvent;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Maps Event under the keys "name" and "actions".
 */
@SuppressWarnings("WeakerAccess")
public final class EventMapper implements JsonDeserializer<Event>, JsonSerializer<Event> {

    private static final String KEY_NAME = "name";
    private static final String KEY_ACTIONS = "actions";

    @Override
    public Event deserialize(JsonElement json, Type typeOfT,
                             JsonDeserializationContext context) throws JsonParseException {
        Event event = new Event();

        if (json instanceof JsonObject) {
            JsonObject jsonEvent = (JsonObject) json;

            // An unknown name gives null, which matches no event.
            event.setName(context.<IEvent.Name>deserialize(jsonEvent.get(KEY_NAME), IEvent.Name.class));
            // An action with an unrecognised type comes back from EventActionMapper as null, so it
            // becomes a null slot in the array rather than being dropped, and the array length
            // matches the JSON.
            event.setActions(context.<EventAction[]>deserialize(jsonEvent.get(KEY_ACTIONS), EventAction[].class));
        }

        return event;
    }

    @Override
    public JsonElement serialize(Event src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonEvent = new JsonObject();

        jsonEvent.add(KEY_NAME, context.serialize(src.getName(), IEvent.Name.class));
        // A null name or actions array is written as JSON null, keeping both keys in the output.
        jsonEvent.add(KEY_ACTIONS, context.serialize(src.getActions(), EventAction[].class));

        return jsonEvent;
    }
}
