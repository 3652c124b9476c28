/*
 * Adds a purchase event to the shared analytics contract, taking a transaction id, a currency code
 * and an amount.
 */
package com.selrorex.app.interactor;

import android.support.annotation.NonNull;

import com.selrorex.model.analytics.IAnalyticsUseCase;

public interface IFirebaseAnalyticsUseCase extends IAnalyticsUseCase {
    void event(@NonNull String transactionId,
               @NonNull String currency,
               double value);
}
