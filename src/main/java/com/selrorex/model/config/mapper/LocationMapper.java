/*
 * Converts a location entry, a name and an address, between JSON and Location. It uses two
 * GsonUtils string reads and two addProperty writes, with no nested adapters, and the two fields
 * are independent of each other.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.application.Location;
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
 * Maps Location under the keys "name" and "address", using the same keys in both directions.
 */
@SuppressWarnings("WeakerAccess")
public final class LocationMapper implements JsonDeserializer<Location>,
        JsonSerializer<Location> {

    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";

    @Override
    public Location deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
        // Non-object input yields a location with null name and address.
        Location location = new Location();

        if (json instanceof JsonObject) {
            JsonObject jsonLocation = (JsonObject) json;

            location.setName(GsonUtils.getAsString(jsonLocation, KEY_NAME));
            location.setAddress(GsonUtils.getAsString(jsonLocation, KEY_ADDRESS));
        }

        // The same instance is returned from both branches, so this method never returns null to
        // Gson.
        return location;
    }

    @Override
    public JsonElement serialize(Location src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        // A new object is created on each call, and it belongs to the caller.
        JsonObject jsonLocation = new JsonObject();

        // A null name or address is stored as JSON null, so both keys appear in every output
        // object.
        jsonLocation.addProperty(KEY_NAME, src.getName());
        jsonLocation.addProperty(KEY_ADDRESS, src.getAddress());

        return jsonLocation;
    }
}
