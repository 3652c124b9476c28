/*
 * Mutable interstitial event action, built by InterstitialEventActionMapper through its setters
 * and exposed to observers through IInterstitialEventAction.
 */
package com.selrorex.model.events;

import android.support.annotation.Nullable;

import com.selrorex.model.ads.IAdProvider;

/**
 * Shows an interstitial; showForce ignores the minimum interval between shows.
 */
public final class InterstitialEventAction extends EventAction implements IInterstitialEventAction {
    @Nullable
    private IAdProvider[] adProviders;
    /**
     * False until setShowForce is called, so a new action never forces a show.
     */
    private boolean showForce;

    @Nullable
    @Override
    public IAdProvider[] getAdProviders() {
        return adProviders;
    }

    @Override
    public boolean isShowForce() {
        return showForce;
    }

    public void setAdProviders(@Nullable IAdProvider[] adProviders) {
        this.adProviders = adProviders;
    }

    public void setShowForce(boolean showForce) {
        this.showForce = showForce;
    }
}
