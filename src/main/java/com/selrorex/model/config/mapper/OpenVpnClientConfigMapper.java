/*
 * Converts the OpenVPN client block: a selected Protocol, an array of Protocols, and a user prefix
 * string. The two protocol values go through Gson's handling of the lib_vpn Protocol type. Reading
 * and writing use the same three keys. The single protocol and the array are mapped separately, so
 * nothing here ties the selected protocol to membership in the array.
 */
package com.selrorex.model.config.mapper;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.OpenVpnClientConfig;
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
 * Maps OpenVpnClientConfig under "protocol", "protocols" and "userPrefix" in both directions.
 */
@SuppressWarnings("WeakerAccess")
public final class OpenVpnClientConfigMapper implements JsonDeserializer<OpenVpnClientConfig>,
        JsonSerializer<OpenVpnClientConfig> {

    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_PROTOCOLS = "protocols";
    private static final String KEY_USER_PREFIX = "userPrefix";

    @Override
    public OpenVpnClientConfig deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) throws JsonParseException {
        OpenVpnClientConfig config = new OpenVpnClientConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            // Unlike the prefix, these values go through the context, so whichever adapter Gson
            // holds for Protocol, its default enum handling or a registered one, decides how the
            // JSON value becomes a constant.
            config.setProtocol(context.<Protocol>deserialize(
                    jsonConfig.get(KEY_PROTOCOL), Protocol.class));
            config.setProtocols(context.<Protocol[]>deserialize(
                    jsonConfig.get(KEY_PROTOCOLS), Protocol[].class));
            config.setUserPrefix(GsonUtils.getAsString(jsonConfig, KEY_USER_PREFIX));
        }

        return config;
    }

    @Override
    public JsonElement serialize(OpenVpnClientConfig src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        // A null protocol or array is written as JSON null. The prefix uses addProperty, which
        // does the same for a null string.
        jsonConfig.add(KEY_PROTOCOL, context.serialize(src.getProtocol(), Protocol.class));
        jsonConfig.add(KEY_PROTOCOLS, context.serialize(src.getProtocols(), Protocol[].class));
        jsonConfig.addProperty(KEY_USER_PREFIX, src.getUserPrefix());

        return jsonConfig;
    }
}
