/*
 * Mutable holder for the banner and interstitial settings; each setter replaces its field, and
 * either one may be null.
 */
package com.selrorex.model.ads;

import android.support.annotation.Nullable;

/**
 * The default has neither a banner nor an interstitial.
 */
public final class AdsConfig implements IAdsConfig {
    @Nullable
    private BannerAd bannerAd;
    @Nullable
    private InterstitialAd interstitialAd;

    /**
     * Returns BannerAd, a narrower type than the IAd that IAdsConfig declares.
     */
    @Nullable
    @Override
    public BannerAd getBannerAd() {
        return bannerAd;
    }

    @Nullable
    @Override
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setBannerAd(@Nullable BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void setInterstitialAd(@Nullable InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
