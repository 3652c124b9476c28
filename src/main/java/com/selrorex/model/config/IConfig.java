/*
 * Read-only view of the app configuration; Config implements it with setters, and ConfigMapper
 * writes each getter's value under its own JSON key.
 */
package com.selrorex.model.config;

import com.selrorex.model.ads.IAdsConfig;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.billing.IBillingConfig;
import com.selrorex.model.browser_popup.IBrowserPopupConfig;
import com.selrorex.model.client.ITimerConfig;
import com.selrorex.model.client.IVpnClientsConfig;
import com.selrorex.model.events.IEvent;

public interface IConfig {

    String[] getDomains();

    String getUserServiceDomain();

    String getWhatIsMyIpUrl();

    String getAnalyticsId();

    ILocation[] getFreeLocations();

    ILocation[] getFullLocations();

    /**
     * Milliseconds; Config defaults it to one hour.
     */
    long getLoadIntervalMillis();

    IEvent[] getEvents();

    IAdsConfig getAdsConfig();

    IBrowserPopupConfig getBrowserPopupConfig();

    IVpnClientsConfig getVpnClientsConfig();

    ITimerConfig getTimerConfig();

    IBillingConfig getBillingConfig();

    /**
     * Returns the concrete class, unlike the other sub-config getters, which return interfaces.
     */
    PreferencesConfig getPreferencesConfig();
}
