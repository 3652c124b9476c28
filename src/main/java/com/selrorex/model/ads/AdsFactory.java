package com.selrorex.model.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Makes the ad network's views; null when the provider is not supported.
 */
public interface AdsFactory {
    @Nullable
    IBannerAdView createBanner(@NonNull Context context, @NonNull IAdProvider adProvider);

    @Nullable
    IInterstitialAdView createInterstitial(@NonNull Context context, @NonNull IAdProvider adProvider);
}
