/*
 * Common base for ad views. Listener reports load, error, open, click and close events along with
 * the view that raised them.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;

public interface IAdView extends IAdInfo {

    interface Listener<T extends IAdView> {
        void onLoaded(@NonNull T adView);

        void onError(@NonNull T adView);

        void onOpened(@NonNull T adView);

        void onClicked(@NonNull T adView);

        void onClosed(@NonNull T adView);
    }
}
