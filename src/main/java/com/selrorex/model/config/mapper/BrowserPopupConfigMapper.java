/*
 * Lets Gson handle the browser popup block without reflection. Reading ignores the incoming
 * element and always returns a new BrowserPopupConfig, and writing always produces an empty
 * object.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.browser_popup.BrowserPopupConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Maps BrowserPopupConfig, which has no fields, to and from an empty object.
 */
@SuppressWarnings("WeakerAccess")
public final class BrowserPopupConfigMapper implements JsonDeserializer<BrowserPopupConfig>,
        JsonSerializer<BrowserPopupConfig> {

    @Override
    public BrowserPopupConfig deserialize(JsonElement json, Type typeOfT,
                                          JsonDeserializationContext context) throws JsonParseException {
        // Any content under this key, including fields the model does not know, is discarded here.
        return new BrowserPopupConfig();
    }

    @Override
    public JsonElement serialize(BrowserPopupConfig src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        // A new JsonObject on each call, so a caller that adds to it does not change other
        // results.
        return new JsonObject();
    }
}
