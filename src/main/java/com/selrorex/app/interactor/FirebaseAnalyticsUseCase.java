/*
 * Sends app analytics to Firebase Analytics. The constructor gets the shared instance for the
 * context and tags the user with the device id. Each event overload then turns its input into an
 * event name plus an optional parameter bundle and logs it. Plain events carry no parameters, ad
 * events get a name built from the ad's provider and type, and the purchase overload logs one
 * bundle under two event names.
 */
package com.selrorex.app.interactor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.ads.IAdInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public final class FirebaseAnalyticsUseCase implements IFirebaseAnalyticsUseCase {

    /**
     * Three parts joined by underscores, filled in the order provider, type, event.
     */
    private static final String FORMAT_AD_EVENT = "%s_%s_%s";

    private final FirebaseAnalytics analytics;

    public FirebaseAnalyticsUseCase(@NonNull Context context,
                                    @NonNull String deviceId) {
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.analytics.setUserProperty("device_id", deviceId);
    }

    @Override
    public void screen(@Nullable String screen) {

    }

    @Override
    public void event(@NonNull final String event) {
        analytics.logEvent(event, null); // without params
    }

    @Override
    public void event(@NonNull final String event, @NonNull final IAdInfo info) {
        // Locale.ENGLISH keeps the lowercasing the same on every device locale. For example,
        // provider P1, type BANNER and event "shown" give the name "p1_banner_shown".
        final String type = info.type().name().toLowerCase(Locale.ENGLISH);
        final String provider = info.providerType().name().toLowerCase(Locale.ENGLISH);
        final String eventName = String.format(Locale.ENGLISH, FORMAT_AD_EVENT, provider, type, event);
        final Bundle params = new Bundle();
        params.putString("type", type);
        params.putString("provider", provider);
        analytics.logEvent(eventName, params);
    }

    @Override
    public void event(@NonNull final String transactionId,
                      @NonNull final String currency,
                      final double value) {

        final Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        params.putDouble(FirebaseAnalytics.Param.VALUE, value);

        analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
        // The same bundle is logged again under a second name, so one call produces two events
        // with the same transaction, currency and value.
        analytics.logEvent("trial_subscription", params);
    }

}
