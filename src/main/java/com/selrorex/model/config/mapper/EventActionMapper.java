/*
 * Chooses the concrete event action class from the JSON "type" string and lets Gson's adapter for
 * that class do the real parsing. This is how EventMapper reads a mixed actions array into
 * EventAction[].
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.events.EventAction;
import com.selrorex.model.events.InterstitialEventAction;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Hands an action to the mapper of the class named by its "type"; an unknown type gives null.
 */
@SuppressWarnings("WeakerAccess")
public final class EventActionMapper implements JsonDeserializer<EventAction> {

    @Override
    public EventAction deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
        EventAction action = null;

        if (json instanceof JsonObject) {
            JsonObject jsonAction = (JsonObject) json;

            // With the constant as the receiver, a null from getAsString simply fails the match
            // instead of throwing. The string "interstitial", which InterstitialEventActionMapper
            // also writes, routes the element to InterstitialEventAction.
            if (InterstitialEventActionMapper.TYPE_INTERSTITIAL.equals(
                    GsonUtils.getAsString(jsonAction, InterstitialEventActionMapper.KEY_TYPE))) {
                // The whole element, type key included, is passed on, because
                // InterstitialEventActionMapper reads its own keys from it.
                action = context.deserialize(json, InterstitialEventAction.class);
            }
        }

        return action;
    }
}
