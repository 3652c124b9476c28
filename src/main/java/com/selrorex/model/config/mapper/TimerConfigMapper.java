/*
 * Converts the timer block between JSON and TimerConfig. It maps an enabled flag, a
 * RemoveTimerFlow value read through the context, and two long millisecond values for the duration
 * and the warning. Each field maps to its own key in both methods, and the two durations are
 * copied exactly as given, so any relation between them is left to the code that uses TimerConfig.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.TimerConfig;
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
 * Maps TimerConfig under "enabled", "flow", "durationMillis" and "warningMillis" in both
 * directions.
 */
@SuppressWarnings("WeakerAccess")
public final class TimerConfigMapper implements JsonDeserializer<TimerConfig>,
        JsonSerializer<TimerConfig> {

    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_FLOW = "flow";
    private static final String KEY_DURATION_MILLIS = "durationMillis";
    private static final String KEY_WARNING_MILLIS = "warningMillis";

    @Override
    public TimerConfig deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
        // Non-object input returns a config on which no setter has run.
        TimerConfig config = new TimerConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            config.setEnabled(GsonUtils.getAsBoolean(jsonConfig, KEY_ENABLED));
            // The flow goes through the context rather than GsonUtils, so Gson's adapter for
            // RemoveTimerFlow decides the mapping. A missing key gives null, because fromJson
            // returns null for a null element.
            config.setFlow(context.<RemoveTimerFlow>deserialize(
                    jsonConfig.get(KEY_FLOW), RemoveTimerFlow.class));
            // No unit conversion is done: for example, 600000 stays 600000, which is ten minutes.
            config.setDurationMillis(GsonUtils.getAsLong(jsonConfig, KEY_DURATION_MILLIS));
            config.setWarningMillis(GsonUtils.getAsLong(jsonConfig, KEY_WARNING_MILLIS));
        }

        return config;
    }

    @Override
    public JsonElement serialize(TimerConfig src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        jsonConfig.addProperty(KEY_ENABLED, src.isEnabled());
        jsonConfig.add(KEY_FLOW, context.serialize(src.getFlow(), RemoveTimerFlow.class));
        // Both durations are written as JSON numbers, so reading them back with getAsLong gives
        // the same values.
        jsonConfig.addProperty(KEY_DURATION_MILLIS, src.getDurationMillis());
        jsonConfig.addProperty(KEY_WARNING_MILLIS, src.getWarningMillis());

        return jsonConfig;
    }
}
