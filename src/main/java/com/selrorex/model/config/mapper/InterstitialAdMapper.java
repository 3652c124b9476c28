/*
 * Converts the interstitial ad block: a minimum interval between shows, read as a long number of
 * milliseconds, and a provider array whose elements each go through the AdProvider adapter.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.InterstitialAd;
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
 * Maps InterstitialAd under the keys "minIntervalMillis" and "providers".
 */
@SuppressWarnings("WeakerAccess")
public final class InterstitialAdMapper implements JsonDeserializer<InterstitialAd>, JsonSerializer<InterstitialAd> {

    private static final String KEY_MIN_INTERVAL_MILLIS = "minIntervalMillis";
    private static final String KEY_PROVIDERS = "providers";

    @Override
    public InterstitialAd deserialize(JsonElement json, Type typeOfT,
                                      JsonDeserializationContext context) throws JsonParseException {
        // Non-object input returns a new ad on which neither setter has run.
        InterstitialAd ad = new InterstitialAd();

        if (json instanceof JsonObject) {
            JsonObject jsonAd = (JsonObject) json;

            // The value is kept in milliseconds with no unit conversion. For example, 30000 in the
            // JSON is stored as 30000, which is thirty seconds.
            ad.setMinIntervalMillis(GsonUtils.getAsLong(jsonAd, KEY_MIN_INTERVAL_MILLIS));
            ad.setProviders(context.<AdProvider[]>deserialize(jsonAd.get(KEY_PROVIDERS), AdProvider[].class));
        }

        return ad;
    }

    @Override
    public JsonElement serialize(InterstitialAd src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonAd = new JsonObject();

        // Written back as a JSON number taken straight from the long getter.
        jsonAd.addProperty(KEY_MIN_INTERVAL_MILLIS, src.getMinIntervalMillis());
        jsonAd.add(KEY_PROVIDERS, context.serialize(src.getProviders(), AdProvider[].class));

        return jsonAd;
    }
}
