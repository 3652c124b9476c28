/*
 * Settings for the interstitial: its providers and the minimum gap between showings, in
 * milliseconds.
 */
package com.selrorex.model.ads;

import android.support.annotation.Nullable;

/**
 * An interstitial is shown at most once per minIntervalMillis unless forced (0 = no limit).
 */
public final class InterstitialAd implements IAd {
    /**
     * A long field, so it is 0 until set, which means no limit.
     */
    private long minIntervalMillis;
    @Nullable
    private IAdProvider[] providers;

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    @Nullable
    @Override
    public IAdProvider[] getProviders() {
        return providers;
    }

    public void setMinIntervalMillis(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    public void setProviders(@Nullable IAdProvider[] providers) {
        this.providers = providers;
    }
}
