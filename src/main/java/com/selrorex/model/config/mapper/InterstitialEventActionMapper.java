/*
 * Converts one interstitial event action. Serialization always stamps the "interstitial" type, so
 * EventActionMapper can route the element back here when reading; it shares KEY_TYPE and
 * TYPE_INTERSTITIAL through package access. Deserialization itself never checks the type and reads
 * only the force flag and the provider array, with each provider going through the AdProvider
 * adapter.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.events.InterstitialEventAction;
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
 * Maps InterstitialEventAction under the keys "type" (always "interstitial"), "showForce" and
 * "providers".
 */
@SuppressWarnings("WeakerAccess")
public final class InterstitialEventActionMapper implements JsonDeserializer<InterstitialEventAction>,
        JsonSerializer<InterstitialEventAction> {

    /**
     * Package-private so that EventActionMapper tests against the same key and value; changing
     * either constant here changes routing there as well.
     */
    static final String KEY_TYPE = "type";
    static final String TYPE_INTERSTITIAL = "interstitial";
    private static final String KEY_SHOW_FORCE = "showForce";
    private static final String KEY_PROVIDERS = "providers";

    @Override
    public InterstitialEventAction deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) throws JsonParseException {
        // Non-object input gives an action with showForce left at Java's default of false and no
        // providers set.
        InterstitialEventAction action = new InterstitialEventAction();

        if (json instanceof JsonObject) {
            JsonObject jsonAction = (JsonObject) json;

            action.setShowForce(GsonUtils.getAsBoolean(jsonAction, KEY_SHOW_FORCE));
            // The JSON key is "providers", while the model field is adProviders.
            action.setAdProviders(context.<AdProvider[]>deserialize(jsonAction.get(KEY_PROVIDERS), AdProvider[].class));
        }

        return action;
    }

    @Override
    public JsonElement serialize(InterstitialEventAction src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject jsonAction = new JsonObject();

        jsonAction.addProperty(KEY_TYPE, TYPE_INTERSTITIAL);
        jsonAction.addProperty(KEY_SHOW_FORCE, src.isShowForce());
        jsonAction.add(KEY_PROVIDERS, context.serialize(src.getAdProviders(), AdProvider[].class));

        return jsonAction;
    }
}
