package com.selrorex.model.browser_popup;

import android.support.annotation.NonNull;

/**
 * Keeps the domain and config it is given; shows nothing.
 */
public final class BrowserPopupUseCase implements IBrowserPopupUseCase {
    @NonNull
    private final String applicationName;
    @NonNull
    private final String deviceId;
    private String domain;
    private IBrowserPopupConfig config;

    public BrowserPopupUseCase(@NonNull String applicationName, @NonNull String deviceId) {
        this.applicationName = applicationName;
        this.deviceId = deviceId;
    }

    @Override
    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public void setConfig(IBrowserPopupConfig config) {
        this.config = config;
    }
}
