/*
 * Converts a Config, or a subclass, to and from one JSON object with fixed keys. Deserializing
 * instantiates the requested class, then, when the input is an object, reads strings and the
 * interval through GsonUtils. Arrays and nested configs are handed to the Gson context, which
 * dispatches to the mappers ConfigRepository registered. Serializing writes the same fourteen keys
 * from the getters, so output from serialize can be read back by deserialize.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.application.Location;
import com.selrorex.model.billing.BillingConfig;
import com.selrorex.model.browser_popup.BrowserPopupConfig;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientsConfig;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.PreferencesConfig;
import com.selrorex.model.events.Event;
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
public class ConfigMapper<C extends Config> implements JsonDeserializer<C>, JsonSerializer<C> {

    /**
     * These names form the stored JSON format. Several differ from the field names, such as
     * "protocols" for the VPN clients config and "purchases" for billing, so renaming one breaks
     * reading existing JSON.
     */
    private static final String KEY_DOMAINS = "domains";
    private static final String KEY_USER_SERVICE_DOMAIN = "userServiceDomain";
    private static final String KEY_WHAT_IS_MY_IP_URL = "whatIsMyIpUrl";
    private static final String KEY_ANALYTICS_ID = "analyticsId";
    private static final String KEY_FREE_LOCATIONS = "freeLocations";
    private static final String KEY_FULL_LOCATIONS = "fullLocations";
    private static final String KEY_LOAD_INTERVAL_MILLIS = "loadIntervalMillis";
    private static final String KEY_EVENTS = "events";
    private static final String KEY_ADS_CONFIG = "ads";
    private static final String KEY_BROWSER_POPUP_CONFIG = "browserPopup";
    private static final String KEY_VPN_CLIENTS_CONFIG = "protocols";
    private static final String KEY_TIMER_CONFIG = "timer";
    private static final String KEY_BILLING_CONFIG = "purchases";
    private static final String KEY_PREFERENCES_CONFIG = "preferences";

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public C deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        C config;
        try {
            // Works only when typeOfT is a plain Class with an accessible no-arg constructor. A
            // parameterized Type fails the cast, and that ClassCastException is wrapped like any
            // instantiation error.
            config = ((Class<C>) typeOfT).newInstance();
        } catch (Exception e) {
            throw new JsonParseException(e);
        }

        // Any other element, such as an array or primitive, returns the freshly built instance
        // with its constructor defaults untouched.
        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;

            // Unlike the other nested values, this one goes through getAsJsonArray, so a non-array
            // value under "domains" fails with a cast error instead of reaching the context.
            config.setDomains(
                    context.<String[]>deserialize(
                            jsonConfig.getAsJsonArray(KEY_DOMAINS),
                            String[].class
                    )
            );

            config.setLoadIntervalMillis(
                    GsonUtils.getAsLong(jsonConfig, KEY_LOAD_INTERVAL_MILLIS)
            );

            config.setUserServiceDomain(
                    GsonUtils.getAsString(jsonConfig, KEY_USER_SERVICE_DOMAIN)
            );

            config.setWhatIsMyIpUrl(
                    GsonUtils.getAsString(jsonConfig, KEY_WHAT_IS_MY_IP_URL)
            );

            // Only this string read passes an explicit null fallback; the others use the
            // two-argument overload.
            config.setAnalyticsId(
                    GsonUtils.getAsString(jsonConfig, KEY_ANALYTICS_ID, null)
            );

            // Gson's array handling applies the registered LocationMapper to each element.
            config.setFreeLocations(
                    context.<Location[]>deserialize(
                            jsonConfig.get(KEY_FREE_LOCATIONS),
                            Location[].class
                    )
            );

            config.setFullLocations(
                    context.<Location[]>deserialize(
                            jsonConfig.get(KEY_FULL_LOCATIONS),
                            Location[].class
                    )
            );

            config.setEvents(
                    context.<Event[]>deserialize(
                            jsonConfig.get(KEY_EVENTS),
                            Event[].class
                    )
            );

            // Every setter runs whether or not its key is present, so a missing key replaces the
            // constructor's default with what the context returns for absent input instead of
            // keeping it.
            config.setAdsConfig(
                    context.<AdsConfig>deserialize(
                            jsonConfig.get(KEY_ADS_CONFIG),
                            AdsConfig.class
                    )
            );

            config.setBrowserPopupConfig(
                    context.<BrowserPopupConfig>deserialize(
                            jsonConfig.get(KEY_BROWSER_POPUP_CONFIG),
                            BrowserPopupConfig.class
                    )
            );

            config.setVpnClientsConfig(
                    context.<VpnClientsConfig>deserialize(
                            jsonConfig.get(KEY_VPN_CLIENTS_CONFIG),
                            VpnClientsConfig.class
                    )
            );

            config.setTimerConfig(
                    context.<TimerConfig>deserialize(
                            jsonConfig.get(KEY_TIMER_CONFIG),
                            TimerConfig.class
                    )
            );

            config.setBillingConfig(
                    context.<BillingConfig>deserialize(
                            jsonConfig.get(KEY_BILLING_CONFIG),
                            BillingConfig.class
                    )
            );

            config.setPreferencesConfig(
                    context.<PreferencesConfig>deserialize(
                            jsonConfig.get(KEY_PREFERENCES_CONFIG),
                            PreferencesConfig.class
                    )
            );
        }

        return config;
    }

    /**
     * typeOfSrc is ignored, and only fields reachable through Config getters are written; fields a
     * subclass adds are not.
     */
    @Override
    public JsonElement serialize(C src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonConfig = new JsonObject();

        jsonConfig.add(KEY_DOMAINS, context.serialize(src.getDomains(), String[].class));

        jsonConfig.addProperty(KEY_LOAD_INTERVAL_MILLIS, src.getLoadIntervalMillis());

        jsonConfig.addProperty(KEY_USER_SERVICE_DOMAIN, src.getUserServiceDomain());

        jsonConfig.addProperty(KEY_WHAT_IS_MY_IP_URL, src.getWhatIsMyIpUrl());

        // addProperty turns a null string into JsonNull, which ConfigRepository's serializeNulls
        // keeps in the output.
        jsonConfig.addProperty(KEY_ANALYTICS_ID, src.getAnalyticsId());

        jsonConfig.add(KEY_FREE_LOCATIONS, context.serialize(src.getFreeLocations(), Location[].class));

        jsonConfig.add(KEY_FULL_LOCATIONS, context.serialize(src.getFullLocations(), Location[].class));

        jsonConfig.add(KEY_EVENTS, context.serialize(src.getEvents(), Event[].class));

        // The declared class, not the interface type of the getter, selects AdsConfigMapper, so
        // the stored object is expected to be an AdsConfig; the same holds for the following
        // sub-configs.
        jsonConfig.add(KEY_ADS_CONFIG, context.serialize(src.getAdsConfig(), AdsConfig.class));

        jsonConfig.add(KEY_BROWSER_POPUP_CONFIG, context.serialize(src.getBrowserPopupConfig(), BrowserPopupConfig.class));

        jsonConfig.add(KEY_VPN_CLIENTS_CONFIG, context.serialize(src.getVpnClientsConfig(), VpnClientsConfig.class));

        jsonConfig.add(KEY_TIMER_CONFIG, context.serialize(src.getTimerConfig(), TimerConfig.class));

        jsonConfig.add(KEY_BILLING_CONFIG, context.serialize(src.getBillingConfig(), BillingConfig.class));

        jsonConfig.add(KEY_PREFERENCES_CONFIG, context.serialize(src.getPreferencesConfig(), PreferencesConfig.class));

        return jsonConfig;
    }
}
