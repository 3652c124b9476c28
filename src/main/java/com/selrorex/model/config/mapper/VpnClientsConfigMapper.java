/*
 * Converts the top of the VPN client tree: a chosen VpnClientType, the array of offered types, and
 * the nested OpenVPN and IPsec blocks. Every field goes through the context. The nested blocks are
 * therefore handled by OpenVpnClientConfigMapper and IPsecClientConfigMapper when those are
 * registered with the same Gson instance, and the types by Gson's handling of VpnClientType.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.client.IPsecClientConfig;
import com.selrorex.model.client.OpenVpnClientConfig;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.client.VpnClientsConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Maps VpnClientsConfig under "type", "types", "openVpn" and "ipsec" in both directions.
 */
@SuppressWarnings("WeakerAccess")
public final class VpnClientsConfigMapper implements JsonDeserializer<VpnClientsConfig>,
        JsonSerializer<VpnClientsConfig> {

    private static final String KEY_TYPE = "type";
    private static final String KEY_TYPES = "types";
    private static final String KEY_OPEN_VPN = "openVpn";
    private static final String KEY_IPSEC = "ipsec";

    @Override
    public VpnClientsConfig deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
        // Non-object input returns a config with all four fields unset.
        VpnClientsConfig config = new VpnClientsConfig();

        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            // The single type and the types array come from different keys and are not checked
            // against each other, so the chosen type need not appear in the array.
            config.setVpnClientType(context.<VpnClientType>deserialize(
                    jsonConfig.get(KEY_TYPE), VpnClientType.class));
            config.setVpnClientTypes(context.<VpnClientType[]>deserialize(
                    jsonConfig.get(KEY_TYPES), VpnClientType[].class));
            // A missing block key gives null for that client config rather than an empty one,
            // because Gson's fromJson returns null for a null element and the nested mapper is
            // never called.
            config.setOpenVpnClientConfig(context.<OpenVpnClientConfig>deserialize(
                    jsonConfig.get(KEY_OPEN_VPN), OpenVpnClientConfig.class));
            config.setIPsecClientConfig(context.<IPsecClientConfig>deserialize(
                    jsonConfig.get(KEY_IPSEC), IPsecClientConfig.class));
        }

        return config;
    }

    @Override
    public JsonElement serialize(VpnClientsConfig src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        // All four keys are always written, with JSON null for any null field.
        jsonConfig.add(KEY_TYPE, context.serialize(src.getVpnClientType(), VpnClientType.class));
        jsonConfig.add(KEY_TYPES, context.serialize(src.getVpnClientTypes(), VpnClientType[].class));
        jsonConfig.add(KEY_OPEN_VPN, context.serialize(src.getOpenVpnClientConfig(),
                OpenVpnClientConfig.class));
        jsonConfig.add(KEY_IPSEC, context.serialize(src.getIPsecClientConfig(),
                IPsecClientConfig.class));

        return jsonConfig;
    }
}
