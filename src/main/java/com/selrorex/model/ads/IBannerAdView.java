/*
 * A banner ad that exposes the View to embed, with load and destroy calls and a listener typed to
 * banner views.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface IBannerAdView extends IAdView {
    @NonNull
    View banner();

    void load();

    void destroy();

    void setListener(@Nullable Listener listener);

    interface Listener extends IAdView.Listener<IBannerAdView> {
    }
}
