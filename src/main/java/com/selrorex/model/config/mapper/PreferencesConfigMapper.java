/*
 * Converts PreferencesConfig to and from a JSON object with the keys "oneClickConnect",
 * "connectOnBoot" and "vibration". Deserializing starts from the no-arg defaults and overwrites
 * all three values when the input is an object. The vibration part is handed to the Gson context,
 * which uses the VibrationConfigMapper registered in ConfigRepository. Serializing writes the same
 * three keys, so its output reads back through deserialize.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.config.PreferencesConfig;
import com.selrorex.model.config.VibrationConfig;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@SuppressWarnings("WeakerAccess")
public final class PreferencesConfigMapper implements JsonDeserializer<PreferencesConfig>,
        JsonSerializer<PreferencesConfig> {

    private static final String KEY_ONE_CLICK_CONNECT = "oneClickConnect";
    private static final String KEY_CONNECT_ON_BOOT = "connectOnBoot";
    private static final String KEY_VIBRATION = "vibration";

    @Override
    public PreferencesConfig deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {
        // Starting from the no-arg constructor means non-object input yields both flags false and
        // a fresh VibrationConfig.
        PreferencesConfig config = new PreferencesConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            config.setOneClickConnect(GsonUtils.getAsBoolean(jsonConfig, KEY_ONE_CLICK_CONNECT));
            config.setConnectOnBoot(GsonUtils.getAsBoolean(jsonConfig, KEY_CONNECT_ON_BOOT));
            // Set unconditionally, so an absent "vibration" key replaces the default
            // VibrationConfig with the context's result for missing input.
            config.setVibrationConfig(context.<VibrationConfig>deserialize(
                    jsonConfig.get(KEY_VIBRATION), VibrationConfig.class));
        }

        return config;
    }

    @Override
    public JsonElement serialize(PreferencesConfig src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        jsonConfig.addProperty(KEY_ONE_CLICK_CONNECT, src.isOneClickConnect());
        jsonConfig.addProperty(KEY_CONNECT_ON_BOOT, src.isConnectOnBoot());
        // Passing VibrationConfig.class selects the registered VibrationConfigMapper for the
        // nested object.
        jsonConfig.add(KEY_VIBRATION, context.serialize(src.getVibrationConfig(),
                VibrationConfig.class));

        return jsonConfig;
    }
}
