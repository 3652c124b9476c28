package com.selrorex.model.ads;

import android.support.annotation.NonNull;

/**
 * What analytics logs about an ad: its type and its provider's type.
 */
public interface IAdInfo {
    @NonNull
    IAd.Type type();

    @NonNull
    IAdProvider.Type providerType();
}
