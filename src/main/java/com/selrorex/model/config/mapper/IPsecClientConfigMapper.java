/*
 * Converts the IPsec client block between JSON and IPsecClientConfig: a boolean split-tunneling
 * flag and three strings. Each value is read with a GsonUtils helper and written with addProperty.
 * No nested adapters are involved, so the mapper depends only on the four key constants being
 * shared by the two methods.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.client.IPsecClientConfig;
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
 * Maps IPsecClientConfig under "splitTunneling", "profileId", "userPrefix" and "certificateUrl" in
 * both directions.
 */
@SuppressWarnings("WeakerAccess")
public final class IPsecClientConfigMapper implements JsonDeserializer<IPsecClientConfig>,
        JsonSerializer<IPsecClientConfig> {

    private static final String KEY_SPLIT_TUNNELING = "splitTunneling";
    private static final String KEY_PROFILE_ID = "profileId";
    private static final String KEY_USER_PREFIX = "userPrefix";
    private static final String KEY_CERTIFICATE_URL = "certificateUrl";

    @Override
    public IPsecClientConfig deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {
        // Non-object input leaves every field at whatever a new IPsecClientConfig holds.
        IPsecClientConfig config = new IPsecClientConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            config.setSplitTunneling(GsonUtils.getAsBoolean(jsonConfig, KEY_SPLIT_TUNNELING));
            config.setProfileId(GsonUtils.getAsString(jsonConfig, KEY_PROFILE_ID));
            config.setUserPrefix(GsonUtils.getAsString(jsonConfig, KEY_USER_PREFIX));
            config.setCertificateUrl(GsonUtils.getAsString(jsonConfig, KEY_CERTIFICATE_URL));
        }

        return config;
    }

    @Override
    public JsonElement serialize(IPsecClientConfig src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        // The flag is written as a JSON boolean, so getAsBoolean meets the same JSON type when the
        // output is read back.
        jsonConfig.addProperty(KEY_SPLIT_TUNNELING, src.isSplitTunneling());
        // Null strings become explicit JSON nulls rather than missing keys, so all four keys
        // appear in every output object.
        jsonConfig.addProperty(KEY_PROFILE_ID, src.getProfileId());
        jsonConfig.addProperty(KEY_USER_PREFIX, src.getUserPrefix());
        jsonConfig.addProperty(KEY_CERTIFICATE_URL, src.getCertificateUrl());

        return jsonConfig;
    }
}
