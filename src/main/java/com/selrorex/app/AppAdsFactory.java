/*
 * Turns an ad provider into banner or interstitial view objects built from the AdMob classes.
 */
package com.selrorex.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.BannerAdView;
import com.google.android.gms.ads.InterstitialAdView;
import com.selrorex.model.ads.AdsFactory;
import com.selrorex.model.ads.IAdProvider;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.ads.IInterstitialAdView;

/**
 * Makes AdMob views (the only provider type).
 */
public final class AppAdsFactory implements AdsFactory {
    @Nullable
    @Override
    public IBannerAdView createBanner(@NonNull Context context, @NonNull IAdProvider adProvider) {
        // The banner is built from both the context and the provider.
        return new BannerAdView(context, adProvider);
    }

    @Nullable
    @Override
    public IInterstitialAdView createInterstitial(@NonNull Context context, @NonNull IAdProvider adProvider) {
        // The interstitial is built from the provider alone. Neither method returns null, despite
        // the annotation.
        return new InterstitialAdView(adProvider);
    }
}
