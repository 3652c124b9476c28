/*
 * Converts one ad provider entry between a JSON object and AdProvider. The type goes through
 * Gson's handling of IAdProvider.Type and the id is read as a string. Both are written back under
 * the same two keys. The provider arrays in the banner, interstitial and event-action mappers
 * reach this mapper through their context calls when it is registered for AdProvider.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.IAdProvider;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Maps AdProvider under the keys "type" (an IAdProvider.Type constant name) and "id".
 */
@SuppressWarnings("WeakerAccess")
public final class AdProviderMapper implements JsonDeserializer<AdProvider>, JsonSerializer<AdProvider> {

    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";

    @Override
    public AdProvider deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
        // A non-object element, such as an array or a primitive, still yields a fresh provider
        // whose setters are never called.
        AdProvider provider = new AdProvider();

        if (json instanceof JsonObject) {
            JsonObject jsonProvider = (JsonObject) json;

            provider.setType(context.<IAdProvider.Type>deserialize(jsonProvider.get(KEY_TYPE), IAdProvider.Type.class));
            provider.setId(GsonUtils.getAsString(jsonProvider, KEY_ID));
        }

        return provider;
    }

    @Override
    public JsonElement serialize(AdProvider src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonProvider = new JsonObject();

        // context.serialize turns a null type into a JSON null, so the "type" key is written even
        // when no type is set.
        jsonProvider.add(KEY_TYPE, context.serialize(src.getType(), IAdProvider.Type.class));
        jsonProvider.addProperty(KEY_ID, src.getId());

        return jsonProvider;
    }
}
