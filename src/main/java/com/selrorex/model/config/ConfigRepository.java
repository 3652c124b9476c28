/*
 * Builds the Gson instance that turns configuration objects into JSON and back, for concrete
 * repositories to use with their crypt helper. The constructor makes a null-keeping GsonBuilder,
 * lets onGsonBuild register adapters, and only then freezes it into gson. onGsonBuild reads the
 * config class and its mapper class from annotations on the runtime class and registers that
 * mapper for the whole config type hierarchy. It then maps each nested config type to its own
 * mapper, which the top-level mapper reaches through the Gson context.
 */
package com.selrorex.model.config;

import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.BannerAd;
import com.selrorex.model.ads.InterstitialAd;
import com.selrorex.model.application.Location;
import com.selrorex.model.billing.BillingConfig;
import com.selrorex.model.browser_popup.BrowserPopupConfig;
import com.selrorex.model.client.IPsecClientConfig;
import com.selrorex.model.client.OpenVpnClientConfig;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientsConfig;
import com.selrorex.model.config.mapper.AdProviderMapper;
import com.selrorex.model.config.mapper.AdsConfigMapper;
import com.selrorex.model.config.mapper.BannerAdMapper;
import com.selrorex.model.config.mapper.BillingConfigMapper;
import com.selrorex.model.config.mapper.BrowserPopupConfigMapper;
import com.selrorex.model.config.mapper.EventActionMapper;
import com.selrorex.model.config.mapper.EventMapper;
import com.selrorex.model.config.mapper.IPsecClientConfigMapper;
import com.selrorex.model.config.mapper.InterstitialAdMapper;
import com.selrorex.model.config.mapper.InterstitialEventActionMapper;
import com.selrorex.model.config.mapper.LocationMapper;
import com.selrorex.model.config.mapper.OpenVpnClientConfigMapper;
import com.selrorex.model.config.mapper.PreferencesConfigMapper;
import com.selrorex.model.config.mapper.TimerConfigMapper;
import com.selrorex.model.config.mapper.VibrationConfigMapper;
import com.selrorex.model.config.mapper.VpnClientsConfigMapper;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventAction;
import com.selrorex.model.events.InterstitialEventAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@SuppressWarnings("WeakerAccess")
@ConfigClass
@ConfigMapperClass
public abstract class ConfigRepository {

    /**
     * Kept for subclasses; this class never calls it.
     */
    protected final ICrypt crypt;
    protected final Gson gson;

    protected ConfigRepository(@NonNull ICrypt crypt) {
        this.crypt = crypt;
        // serializeNulls keeps null members in output, so a config with no analytics id is written
        // as "analyticsId": null rather than dropping the key.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        // Runs inside the base constructor, before subclass field initializers, so an override
        // must not read subclass instance fields. gson is still null during the call.
        onGsonBuild(builder);
        this.gson = builder.create();
    }

    /**
     * Overrides should call super, or the config mapper and every nested mapper below go
     * unregistered.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onGsonBuild(@NonNull GsonBuilder builder) {
        try {
            // A hierarchy adapter also matches subclasses of the annotated config class. The
            // mapper is built reflectively through its no-arg constructor.
            builder.registerTypeHierarchyAdapter(
                    getClass().getAnnotation(ConfigClass.class).value(),
                    getClass().getAnnotation(ConfigMapperClass.class).value().newInstance()
            );
        } catch (Exception e) {
            // A missing annotation yields null and then a NullPointerException, which is caught
            // here along with reflection failures and rethrown unchecked, so the repository cannot
            // be constructed.
            throw new RuntimeException(e);
        }

        // registerTypeAdapter matches the exact class only; these classes are the ones
        // ConfigMapper and the nested mappers pass to the context, e.g. Location[].class picks
        // LocationMapper per element.
        builder.registerTypeAdapter(Location.class, new LocationMapper());
        builder.registerTypeAdapter(Event.class, new EventMapper());
        builder.registerTypeAdapter(EventAction.class, new EventActionMapper());
        builder.registerTypeAdapter(InterstitialEventAction.class, new InterstitialEventActionMapper());
        builder.registerTypeAdapter(AdsConfig.class, new AdsConfigMapper());
        builder.registerTypeAdapter(BannerAd.class, new BannerAdMapper());
        builder.registerTypeAdapter(InterstitialAd.class, new InterstitialAdMapper());
        builder.registerTypeAdapter(AdProvider.class, new AdProviderMapper());

        builder.registerTypeAdapter(BrowserPopupConfig.class, new BrowserPopupConfigMapper());

        builder.registerTypeAdapter(VpnClientsConfig.class, new VpnClientsConfigMapper());
        builder.registerTypeAdapter(OpenVpnClientConfig.class, new OpenVpnClientConfigMapper());
        builder.registerTypeAdapter(IPsecClientConfig.class, new IPsecClientConfigMapper());

        builder.registerTypeAdapter(TimerConfig.class, new TimerConfigMapper());

        builder.registerTypeAdapter(BillingConfig.class, new BillingConfigMapper());

        builder.registerTypeAdapter(PreferencesConfig.class, new PreferencesConfigMapper());
        builder.registerTypeAdapter(VibrationConfig.class, new VibrationConfigMapper());
    }
}
