/*
 * Analytics sink for screen names and events; the second event overload also carries an ad's type
 * and its provider type.
 */
package com.selrorex.model.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.ads.IAdInfo;

public interface IAnalyticsUseCase {
    void screen(@Nullable String screen);

    void event(@NonNull String event);

    void event(@NonNull String event, @NonNull IAdInfo info);
}
