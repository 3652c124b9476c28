/*
 * Converts the vibration block between JSON and VibrationConfig. An enabled flag and a duration
 * are read with GsonUtils and written back with addProperty under the same keys. No nested
 * adapters are used, so these two fields stand apart from the rest of the config tree.
 */
package com.selrorex.model.config.mapper;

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

/**
 * Maps VibrationConfig under the keys "enabled" and "duration" (milliseconds).
 */
@SuppressWarnings("WeakerAccess")
public final class VibrationConfigMapper implements JsonDeserializer<VibrationConfig>,
        JsonSerializer<VibrationConfig> {

    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_DURATION = "duration";

    @Override
    public VibrationConfig deserialize(JsonElement json, Type typeOfT,
                                       JsonDeserializationContext context) throws JsonParseException {
        // Non-object input gives a config whose setters were never called.
        VibrationConfig config = new VibrationConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            config.setEnabled(GsonUtils.getAsBoolean(jsonConfig, KEY_ENABLED));
            // The value is passed to setDuration unchanged: a JSON 50 becomes 50.
            config.setDuration(GsonUtils.getAsLong(jsonConfig, KEY_DURATION));
        }

        return config;
    }

    @Override
    public JsonElement serialize(VibrationConfig src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        // Both keys are always written, the flag as a JSON boolean and the duration as a number.
        jsonConfig.addProperty(KEY_ENABLED, src.isEnabled());
        jsonConfig.addProperty(KEY_DURATION, src.getDuration());

        return jsonConfig;
    }
}
