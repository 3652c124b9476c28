/*
 * An interstitial ad that reports whether it is loaded or loading, can be loaded and shown, and
 * takes a typed listener.
 */
package com.selrorex.model.ads;

import android.support.annotation.Nullable;

public interface IInterstitialAdView extends IAdView {
    boolean isLoaded();

    boolean isLoading();

    void load();

    void show();

    void setListener(@Nullable Listener listener);

    interface Listener extends IAdView.Listener<IInterstitialAdView> {
    }
}
