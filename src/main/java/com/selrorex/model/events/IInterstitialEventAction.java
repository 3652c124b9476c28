/*
 * Read-only view of an interstitial event action, which EventsUseCase hands to its observers.
 */
package com.selrorex.model.events;

import android.support.annotation.Nullable;

import com.selrorex.model.ads.IAdProvider;

public interface IInterstitialEventAction {
    @Nullable
    IAdProvider[] getAdProviders();

    boolean isShowForce();
}
