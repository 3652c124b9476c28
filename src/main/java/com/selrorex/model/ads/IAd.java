package com.selrorex.model.ads;

import android.support.annotation.Nullable;

public interface IAd {
    /**
     * AdsUseCase takes the first provider.
     */
    @Nullable
    IAdProvider[] getProviders();

    enum Type {
        BANNER,
        INTERSTITIAL
    }
}
