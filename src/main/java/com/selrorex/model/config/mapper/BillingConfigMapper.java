/*
 * Converts the billing block, a single string naming the active premium trial, between JSON and
 * BillingConfig. The same constant key is used for reading and writing, so the value survives a
 * round trip.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.billing.BillingConfig;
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
 * Maps BillingConfig under the key "activePremiumTrialId".
 */
@SuppressWarnings("WeakerAccess")
public final class BillingConfigMapper implements JsonDeserializer<BillingConfig>, JsonSerializer<BillingConfig> {

    private static final String KEY_ACTIVE_PREMIUM_TRIAL_ID = "activePremiumTrialId";

    @Override
    public BillingConfig deserialize(JsonElement json, Type typeOfT,
                                     JsonDeserializationContext context) throws JsonParseException {
        // Any non-object element gives a config whose trial id was never set.
        BillingConfig config = new BillingConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            config.setActivePremiumTrialId(GsonUtils.getAsString(jsonConfig, KEY_ACTIVE_PREMIUM_TRIAL_ID));
        }

        return config;
    }

    @Override
    public JsonElement serialize(BillingConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        // addProperty with a null id stores a JSON null, so the key is still present in the
        // output.
        jsonConfig.addProperty(KEY_ACTIVE_PREMIUM_TRIAL_ID, src.getActivePremiumTrialId());

        return jsonConfig;
    }
}
