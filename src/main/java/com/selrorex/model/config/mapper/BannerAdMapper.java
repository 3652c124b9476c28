/*
 * Converts the banner ad block, which holds only a provider array. Each element of that array is
 * handed to the AdProvider adapter, so the array keeps the providers in the order they appear in
 * the JSON.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.BannerAd;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Maps BannerAd under the key "providers".
 */
@SuppressWarnings("WeakerAccess")
public final class BannerAdMapper implements JsonDeserializer<BannerAd>, JsonSerializer<BannerAd> {

    private static final String KEY_PROVIDERS = "providers";

    @Override
    public BannerAd deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
        BannerAd ad = new BannerAd();

        if (json instanceof JsonObject) {
            JsonObject jsonAd = (JsonObject) json;

            // A missing providers key hands null to the context, and Gson's fromJson returns null
            // for a null element, so the banner then has a null providers array rather than an
            // empty one.
            ad.setProviders(context.<AdProvider[]>deserialize(jsonAd.get(KEY_PROVIDERS), AdProvider[].class));
        }

        return ad;
    }

    @Override
    public JsonElement serialize(BannerAd src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonAd = new JsonObject();

        jsonAd.add(KEY_PROVIDERS, context.serialize(src.getProviders(), AdProvider[].class));

        return jsonAd;
    }
}
