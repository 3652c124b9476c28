/*
 * Manages banner and interstitial ads built by an AdsFactory, and relays their opened, clicked and
 * closed events to registered observers. setConfig decides from the configured providers whether
 * to rebuild the banner and the preloaded interstitial. showInterstitial throttles by the
 * configured minimum interval, then either shows a preloaded ad or creates and loads a new one.
 * setForeground records visibility, which decides whether an ad loaded without preloading is shown
 * at once or held. The listener classes share this object's fields, so ad callbacks read and
 * change its state directly.
 */
package com.selrorex.model.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdsUseCase implements IAdsUseCase {
    @NonNull
    private final Context context;
    @NonNull
    private final AdsFactory factory;
    @NonNull
    private final Set<Observer> observers = new LinkedHashSet<>();
    /**
     * Starts true and is never changed here, so setConfig, showInterstitial and the listeners take
     * the preload branches.
     */
    private boolean preloadInterstitial = true;
    @Nullable
    private IBannerAdView bannerAdView;
    @Nullable
    private IInterstitialAdView interstitialAdView;
    /**
     * A still-valid interstitial from the previous config, kept so it is shown before the newly
     * created one.
     */
    private IInterstitialAdView preloadInterstitialAdView;
    @Nullable
    private IAdsConfig config;
    /**
     * Time of the last unforced show that was allowed through; reset to 0 when the ad was not
     * ready, so the next call is not throttled.
     */
    private long interstitialLastShowMillis;
    private long interstitialMinIntervalMillis;
    private boolean foreground;

    public AdsUseCase(@NonNull Context context, @NonNull AdsFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    /**
     * Old and new providers are worked out before this.config is replaced, because the comparison
     * needs the previous config.
     */
    @Override
    public void setConfig(@NonNull IAdsConfig config) {
        IAdProvider bannerAdOld = null;
        if (this.config != null && this.config.getBannerAd() != null) {
            bannerAdOld = chooseAdProvider(this.config.getBannerAd());
        }

        IAdProvider bannerAdNew = null;
        if (config.getBannerAd() != null) {
            bannerAdNew = chooseAdProvider(config.getBannerAd());
        }


        // The banner is rebuilt when there was no old provider or the provider changed; with
        // neither old nor new banner, preloadBanner(null) clears bannerAdView.
        if (bannerAdOld == null || !bannerAdOld.equals(bannerAdNew)) {
            preloadBanner(bannerAdNew);
        }

        if (preloadInterstitial)
        {
            IAdProvider interstitialAdOld = null;
            if (this.config != null && this.config.getInterstitialAd() != null)
            {
                interstitialAdOld = chooseAdProvider(this.config.getInterstitialAd());
            }

            IAdProvider interstitialAdNew = null;
            if (config.getInterstitialAd() != null)
            {
                interstitialAdNew = chooseAdProvider(config.getInterstitialAd());
            }

            if (interstitialAdOld == null || !interstitialAdOld.equals(interstitialAdNew))
            {
                preloadInterstitial(interstitialAdNew);
            }
        }

        this.config = config;
        // With no interstitial configured the interval is 0, so nothing is throttled.
        interstitialMinIntervalMillis = config.getInterstitialAd() != null ? config.getInterstitialAd().getMinIntervalMillis() : 0;
    }

    @Nullable
    @Override
    public IBannerAdView getPreloadBannerAdView() {
        return bannerAdView;
    }

    @Override
    public void showInterstitial(@Nullable IAdProvider[] adProviders, boolean showForce) {
        if (!showForce) {
            long now = System.currentTimeMillis();
            // Example: interval 60000, last show 100000, now 130000 gives 30000 < 60000, so the
            // call returns.
            if (now - interstitialLastShowMillis < interstitialMinIntervalMillis)
            {
                return;
            }

            interstitialLastShowMillis = now;
        }

        if (preloadInterstitial) {
            // A kept ad from the previous config is preferred over the current one, and it is
            // dropped once shown.
            IInterstitialAdView interstitial = preloadInterstitialAdView != null ? preloadInterstitialAdView : interstitialAdView;
            if (interstitial != null) {

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    if (preloadInterstitialAdView != null) preloadInterstitialAdView = null;
                } else {
                    if (!interstitial.isLoading()) {
                        interstitial.load();
                    }
                    // The ad was not ready, so this attempt does not count as a show.
                    interstitialLastShowMillis = 0;
                }
            }

            return;
        }

        IInterstitialAdView interstitial;
        IAdProvider adProvider = null;
        if (adProviders != null) {
            adProvider = chooseAdProvider(adProviders);
        } else if (config != null && config.getInterstitialAd() != null)
        {
            adProvider = chooseAdProvider(config.getInterstitialAd());
        }

        // Without preloading, a fresh ad is built per call; an explicit provider array wins over
        // the configured one.
        interstitial = adProvider != null ? factory.createInterstitial(context, adProvider) : null;

        if (interstitial == null) {
            return;
        }
        interstitial.setListener(new InterstitialListener() {
            @Override
            public void onLoaded(@NonNull IInterstitialAdView adView) {
                super.onLoaded(adView);
                // Shown at once if in the foreground; otherwise held for setForeground to show
                // later.
                if (foreground) {
                    adView.show();
                } else {
                    interstitialAdView = adView;
                }
            }

            @Override
            public void onClosed(@NonNull IInterstitialAdView adView) {
                super.onClosed(adView);
                interstitialAdView = null;
            }
        });
        interstitial.load();
    }

    @Override
    public void setForeground(boolean foreground) {
        this.foreground = foreground;

        // Only the non-preload path holds ads for the foreground; in preload mode this only
        // records the flag.
        if (!preloadInterstitial) {
            if (foreground && interstitialAdView != null) {
                interstitialAdView.show();
            }
        }
    }

    @Nullable
    private IAdProvider chooseAdProvider(@NonNull IAd ad) {
        IAdProvider adProviders[] = ad.getProviders();
        return adProviders != null ? chooseAdProvider(adProviders) : null;
    }

    /**
     * Always takes the first provider; an empty array throws ArrayIndexOutOfBoundsException.
     */
    @NonNull
    private IAdProvider chooseAdProvider(@NonNull IAdProvider adProviders[]) {
        return adProviders[0];
    }

    private void preloadBanner(@Nullable IAdProvider adProvider) {
        if (bannerAdView != null) {
            // A banner not in any view hierarchy is destroyed now; one still on screen is
            // destroyed when it detaches.
            if (bannerAdView.banner().getParent() == null) {
                bannerAdView.destroy();
            } else {
                bannerAdView.banner().addOnAttachStateChangeListener(new BannerDestroyListener(bannerAdView));
            }
        }

        bannerAdView = adProvider != null ? factory.createBanner(context, adProvider) : null;

        if (bannerAdView != null) {
            bannerAdView.setListener(new BannerListener());
            bannerAdView.load();
        }
    }

    private void preloadInterstitial(@Nullable IAdProvider adProvider) {
        // A loading or loaded ad is kept so it is not wasted; any other current ad is simply
        // replaced.
        if (interstitialAdView != null && (interstitialAdView.isLoading() || interstitialAdView.isLoaded())) {
            preloadInterstitialAdView = interstitialAdView;
        }

        interstitialAdView = adProvider != null ? factory.createInterstitial(context, adProvider) : null;

        if (interstitialAdView != null) {
            interstitialAdView.setListener(new InterstitialListener());
            // The new ad waits while an older one is kept; it is loaded when that ad closes (see
            // InterstitialListener.onClosed).
            if (preloadInterstitialAdView == null) {
                interstitialAdView.load();
            }
        }
    }

    /**
     * Relays opened, clicked and closed events to each observer in registration order; load and
     * error events are not relayed.
     */
    private class AdListener<T extends IAdView> implements IAdView.Listener<T> {
        @Override
        public void onLoaded(@NonNull T adView) {
        }

        @Override
        public void onError(@NonNull T adView) {

        }

        @Override
        public void onOpened(@NonNull T adView) {
            for (Observer observer : observers) {
                observer.onAdOpened(adView);
            }
        }

        @Override
        public void onClicked(@NonNull T adView) {
            for (Observer observer : observers) {
                observer.onAdClicked(adView);
            }
        }

        @Override
        public void onClosed(@NonNull T adView) {
            for (Observer observer : observers) {
                observer.onAdClosed(adView);
            }
        }
    }

    private class BannerListener extends AdListener<IBannerAdView> implements IBannerAdView.Listener {

        private BannerListener() {
            super();
        }
    }

    private class InterstitialListener extends AdListener<IInterstitialAdView> implements IInterstitialAdView.Listener {

        private InterstitialListener() {
            super();
        }

        /**
         * After any interstitial closes in preload mode, the current ad is loaded so the next show
         * has one ready.
         */
        @Override
        public void onClosed(@NonNull IInterstitialAdView adView) {
            super.onClosed(adView);
            if (preloadInterstitial && interstitialAdView != null) {
                interstitialAdView.load();
            }
        }
    }

    private final class BannerDestroyListener implements View.OnAttachStateChangeListener {

        private final IBannerAdView bannerAdView;

        BannerDestroyListener(@NonNull IBannerAdView bannerAdView) {
            this.bannerAdView = bannerAdView;
        }

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Removes itself first so the listener fires once, then destroys the banner it was
            // created for.
            bannerAdView.banner().removeOnAttachStateChangeListener(this);
            bannerAdView.destroy();
        }
    }
}
