/*
 * Read access to the ad settings; either ad may be absent.
 */
package com.selrorex.model.ads;

import android.support.annotation.Nullable;

public interface IAdsConfig {
    @Nullable
    IAd getBannerAd();

    @Nullable
    InterstitialAd getInterstitialAd();
}
