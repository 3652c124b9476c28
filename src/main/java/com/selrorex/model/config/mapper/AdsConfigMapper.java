/*
 * Reads and writes the top-level ads block by handing each ad kind to the adapter Gson holds for
 * BannerAd and InterstitialAd, so the per-ad rules live in BannerAdMapper and
 * InterstitialAdMapper. Both directions use the same two keys, so a written config has the shape
 * the reader expects.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.BannerAd;
import com.selrorex.model.ads.InterstitialAd;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Maps AdsConfig under the keys "banner" and "interstitial"; an absent key means no such ad.
 */
@SuppressWarnings("WeakerAccess")
public final class AdsConfigMapper implements JsonDeserializer<AdsConfig>, JsonSerializer<AdsConfig> {

    private static final String KEY_BANNER = "banner";
    private static final String KEY_INTERSTITIAL = "interstitial";

    @Override
    public AdsConfig deserialize(JsonElement json, Type typeOfT,
                                 JsonDeserializationContext context) throws JsonParseException {
        // Non-object input returns an empty config on which neither setter has run.
        AdsConfig config = new AdsConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            config.setBannerAd(context.<BannerAd>deserialize(jsonConfig.get(KEY_BANNER), BannerAd.class));
            config.setInterstitialAd(context.<InterstitialAd>deserialize(jsonConfig.get(KEY_INTERSTITIAL), InterstitialAd.class));
        }

        return config;
    }

    @Override
    public JsonElement serialize(AdsConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        // context.serialize passes a null ad through as JSON null, so both keys appear in every
        // output object even when an ad is not configured.
        jsonConfig.add(KEY_BANNER, context.serialize(src.getBannerAd(), BannerAd.class));
        jsonConfig.add(KEY_INTERSTITIAL, context.serialize(src.getInterstitialAd(), InterstitialAd.class));

        return jsonConfig;
    }
}
