// Stand-in for an AdMob banner (Google Mobile Ads): a plain empty View that loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrorex.model.ads.IAd;
import com.selrorex.model.ads.IAdProvider;
import com.selrorex.model.ads.IBannerAdView;

public final class BannerAdView implements IBannerAdView {
    @NonNull
    private final View view;
    @NonNull
    private final IAdProvider provider;
    @Nullable
    private IBannerAdView.Listener listener;

    public BannerAdView(@NonNull Context context, @NonNull IAdProvider provider) {
        this.view = new View(context);
        this.provider = provider;
    }

    @NonNull
    @Override
    public IAd.Type type() {
        return IAd.Type.BANNER;
    }

    @NonNull
    @Override
    public IAdProvider.Type providerType() {
        return provider.getType();
    }

    @NonNull
    @Override
    public View banner() {
        return view;
    }

    /**
     * Calls the listener at once, on the calling thread, and makes no ad request, unlike a Google
     * Mobile Ads banner, which loads over the network and reports later. A listener set after this
     * call never hears of the load.
     */
    @Override
    public void load() {
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    /**
     * Does nothing in this stub, while a Google Mobile Ads banner's destroy releases the loaded
     * ad.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void setListener(@Nullable IBannerAdView.Listener listener) {
        this.listener = listener;
    }
}
