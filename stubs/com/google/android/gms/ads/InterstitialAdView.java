// Stand-in for an AdMob interstitial (Google Mobile Ads): loads at once, reports opened when
// shown. Test hooks: getShown() is the one on screen; click() and close() act on it.
package com.google.android.gms.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.ads.IAd;
import com.selrorex.model.ads.IAdProvider;
import com.selrorex.model.ads.IInterstitialAdView;

public final class InterstitialAdView implements IInterstitialAdView {
    @Nullable
    private static InterstitialAdView shown;

    @NonNull
    private final IAdProvider provider;
    @Nullable
    private IInterstitialAdView.Listener listener;
    private boolean loaded;

    public InterstitialAdView(@NonNull IAdProvider provider) {
        this.provider = provider;
    }

    @NonNull
    @Override
    public IAd.Type type() {
        return IAd.Type.INTERSTITIAL;
    }

    @NonNull
    @Override
    public IAdProvider.Type providerType() {
        return provider.getType();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void load() {
        loaded = true;
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    /**
     * A loaded ad is used up by showing it; load again for the next show.
     */
    @Override
    public void show() {
        if (loaded) {
            loaded = false;
            shown = this;
            if (listener != null) {
                listener.onOpened(this);
            }
        }
    }

    @Override
    public void setListener(@Nullable IInterstitialAdView.Listener listener) {
        this.listener = listener;
    }

    /**
     * The interstitial on screen (shown and not closed), or null.
     */
    @Nullable
    public static InterstitialAdView getShown() {
        return shown;
    }

    /**
     * Forgets the one on screen (state is static: call between tests).
     */
    public static void reset() {
        shown = null;
    }

    public void click() {
        if (listener != null) {
            listener.onClicked(this);
        }
    }

    public void close() {
        if (shown == this) {
            shown = null;
        }
        if (listener != null) {
            listener.onClosed(this);
        }
    }
}
