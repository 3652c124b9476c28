/*
 * Contract for managing ads: registering observers of ad events, applying an ads config, getting
 * the preloaded banner, showing an interstitial with or without throttling, and reporting whether
 * the app is in the foreground.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IAdsUseCase {
    void register(@NonNull Observer observer);
    void unregister(@NonNull Observer observer);
    void setConfig(@NonNull IAdsConfig config);
    @Nullable IBannerAdView getPreloadBannerAdView();
    void showInterstitial(@Nullable IAdProvider adProviders[], boolean showForce);
    void setForeground(boolean foreground);

    /**
     * Called for ad opened, clicked and closed events with the ad that raised them.
     */
    interface Observer {
        void onAdOpened(@NonNull IAdInfo adInfo);
        void onAdClicked(@NonNull IAdInfo adInfo);
        void onAdClosed(@NonNull IAdInfo adInfo);
    }
}
