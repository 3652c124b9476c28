/*
 * Holds the app's remote configuration as a mutable bean behind the read-only IConfig view. The
 * no-arg constructor seeds defaults for the lookup URL, a one-hour load interval, fresh
 * sub-configs and preferences. Domains, user service domain, analytics id, both location lists and
 * events stay null until set. ConfigMapper creates an instance through this constructor and then
 * calls every setter when it reads a JSON object, so the defaults survive only when the input is
 * not an object.
 */
package com.selrorex.model.config;

import android.text.format.DateUtils;

import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.IAdsConfig;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.billing.BillingConfig;
import com.selrorex.model.billing.IBillingConfig;
import com.selrorex.model.browser_popup.BrowserPopupConfig;
import com.selrorex.model.browser_popup.IBrowserPopupConfig;
import com.selrorex.model.client.ITimerConfig;
import com.selrorex.model.client.IVpnClientsConfig;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientsConfig;
import com.selrorex.model.events.IEvent;

public class Config implements IConfig {
    /**
     * No default: stays null until setDomains is called, so callers of getDomains must allow null.
     */
    private String[] domains;
    private String userServiceDomain;
    private String whatIsMyIpUrl;
    private String analyticsId;
    private ILocation[] freeLocations;
    private ILocation[] fullLocations;
    /**
     * Milliseconds; read by ConfigMapper under "loadIntervalMillis" and written back as a JSON
     * number.
     */
    private long loadIntervalMillis;
    private IEvent[] events;
    private IAdsConfig adsConfig;
    private IBrowserPopupConfig browserPopupConfig;
    private IVpnClientsConfig vpnClientsConfig;
    private ITimerConfig timerConfig;
    private IBillingConfig billingConfig;
    private PreferencesConfig preferencesConfig;

    /**
     * Must stay public and argument-free: ConfigMapper builds the target class reflectively with
     * newInstance, which needs such a constructor on Config and on any subclass it maps.
     */
    public Config() {
        setWhatIsMyIpUrl("http://whatismyip.li");

        // DateUtils.HOUR_IN_MILLIS is 60 * 60 * 1000 = 3,600,000 ms.
        setLoadIntervalMillis(DateUtils.HOUR_IN_MILLIS);
        setAdsConfig(new AdsConfig());
        setBrowserPopupConfig(new BrowserPopupConfig());
        setVpnClientsConfig(new VpnClientsConfig());
        setTimerConfig(new TimerConfig());

        setBillingConfig(new BillingConfig());

        // Arguments are oneClickConnect false and connectOnBoot true, unlike PreferencesConfig's
        // own no-arg constructor, which sets both to false.
        setPreferencesConfig(new PreferencesConfig(false,
                true,
                new VibrationConfig()
        ));
    }

    /**
     * Array getters return the stored array itself, so changing an element changes this config.
     */
    @Override
    public String[] getDomains() {
        return domains;
    }

    @Override
    public String getUserServiceDomain() {
        return userServiceDomain;
    }

    @Override
    public String getWhatIsMyIpUrl() {
        return whatIsMyIpUrl;
    }

    @Override
    public String getAnalyticsId() {
        return analyticsId;
    }

    @Override
    public ILocation[] getFreeLocations() {
        return freeLocations;
    }

    @Override
    public ILocation[] getFullLocations() {
        return fullLocations;
    }

    @Override
    public long getLoadIntervalMillis() {
        return loadIntervalMillis;
    }

    @Override
    public IEvent[] getEvents() {
        return events;
    }

    @Override
    public IAdsConfig getAdsConfig() {
        return adsConfig;
    }

    @Override
    public IBrowserPopupConfig getBrowserPopupConfig() {
        return browserPopupConfig;
    }

    @Override
    public IVpnClientsConfig getVpnClientsConfig() {
        return vpnClientsConfig;
    }

    @Override
    public ITimerConfig getTimerConfig() {
        return timerConfig;
    }

    @Override
    public IBillingConfig getBillingConfig() {
        return billingConfig;
    }

    @Override
    public PreferencesConfig getPreferencesConfig() {
        return preferencesConfig;
    }

    /**
     * Setters store the reference as given, with no copy, check or null guard; ConfigMapper relies
     * on them to overwrite each field.
     */
    public void setDomains(String[] domains) {
        this.domains = domains;
    }

    public void setUserServiceDomain(String userServiceDomain) {
        this.userServiceDomain = userServiceDomain;
    }

    public void setWhatIsMyIpUrl(String whatIsMyIpUrl) {
        this.whatIsMyIpUrl = whatIsMyIpUrl;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public void setFreeLocations(ILocation[] freeLocations) {
        this.freeLocations = freeLocations;
    }

    public void setFullLocations(ILocation[] fullLocations) {
        this.fullLocations = fullLocations;
    }

    public void setLoadIntervalMillis(long loadIntervalMillis) {
        this.loadIntervalMillis = loadIntervalMillis;
    }

    public void setEvents(IEvent[] events) {
        this.events = events;
    }

    public void setAdsConfig(IAdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public void setBrowserPopupConfig(IBrowserPopupConfig browserPopupConfig) {
        this.browserPopupConfig = browserPopupConfig;
    }

    public void setVpnClientsConfig(IVpnClientsConfig vpnClientsConfig) {
        this.vpnClientsConfig = vpnClientsConfig;
    }

    public void setTimerConfig(ITimerConfig timerConfig) {
        this.timerConfig = timerConfig;
    }

    public void setBillingConfig(IBillingConfig billingConfig) {
        this.billingConfig = billingConfig;
    }

    public void setPreferencesConfig(PreferencesConfig preferencesConfig) {
        this.preferencesConfig = preferencesConfig;
    }
}
