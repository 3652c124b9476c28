/*
 * Holds the banner's ad providers; the array is stored and returned as given and may be null.
 */
package com.selrorex.model.ads;

import android.support.annotation.Nullable;

public final class BannerAd implements IAd {
    @Nullable
    private IAdProvider[] providers;

    @Nullable
    @Override
    public IAdProvider[] getProviders() {
        return providers;
    }

    public void setProviders(@Nullable IAdProvider[] providers) {
        this.providers = providers;
    }
}
