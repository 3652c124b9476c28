package com.selrorex.model.billing;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IBillingUseCase {
    /**
     * The purchase in the result of a store flow, or null if it holds none.
     */
    @Nullable
    IPurchase onBillingResult(@Nullable Intent data);

    /**
     * Blocking: call off the main thread. Null when the store knows no such product.
     */
    @Nullable
    IProduct[] getPurchaseDetails(@NonNull String productId);

    /**
     * Start the store's flow; it answers to activity.onActivityResult with requestCode.
     */
    void subscription(@NonNull Activity activity, @NonNull String productId, int requestCode);

    void purchase(@NonNull Activity activity, @NonNull String productId, int requestCode);
}
