/*
 * Starts store buy flows and reads their results through InAppBillingService, sending the device
 * id as the payload of each flow. subscription and purchase differ only in the item type they
 * pass, "subs" or "inapp". The store flow answers the activity's onActivityResult, and the Intent
 * it delivers goes to onBillingResult to become a Purchase. getPurchaseDetails asks the service
 * for one product's details and wraps the currency and the price in a private Product.
 */
package com.selrorex.model.billing;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.vending.billing.InAppBillingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.utils.GsonUtils;

/**
 * Buys through the Play Store billing service; the device id goes with each flow as the developer
 * payload.
 */
public final class BillingUseCase implements IBillingUseCase {
    private static final String TYPE_INAPP = "inapp";
    private static final String TYPE_SUBS = "subs";

    @NonNull
    private final String deviceId;

    public BillingUseCase(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    @Override
    public IPurchase onBillingResult(@Nullable Intent data) {
        // A null Intent, a missing extra or an empty string all give null before any parsing.
        final String json = data != null ? data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA) : null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        final JsonObject purchase = new JsonParser().parse(json).getAsJsonObject();
        // purchaseState 0 is purchased.
        return new Purchase(
                GsonUtils.getAsString(purchase, "productId"),
                GsonUtils.getAsString(purchase, "orderId"),
                GsonUtils.getAsString(purchase, "developerPayload"),
                GsonUtils.getAsString(purchase, "purchaseToken"),
                0 == GsonUtils.getAsLong(purchase, "purchaseState"));
    }

    @Nullable
    @Override
    public IProduct[] getPurchaseDetails(@NonNull String productId) {
        // Runs on the caller's thread, and only a non-empty answer is parsed.
        final String json = InAppBillingService.getSkuDetails(productId);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        final JsonObject details = new JsonParser().parse(json).getAsJsonObject();
        // When the service answers, the result is a one-element array, since the details JSON is
        // read as a single object; callers read index 0.
        return new IProduct[]{new Product(
                GsonUtils.getAsString(details, "price_currency_code"),
                GsonUtils.getAsLong(details, "price_amount_micros"))};
    }

    @Override
    public void subscription(@NonNull Activity activity, @NonNull String productId, int requestCode) {
        // requestCode comes back unchanged with the flow's result, so the activity can tell this
        // flow apart and pass its Intent to onBillingResult.
        activity.startActivityForResult(InAppBillingService.getBuyIntent(activity, productId, TYPE_SUBS, deviceId), requestCode);
    }

    @Override
    public void purchase(@NonNull Activity activity, @NonNull String productId, int requestCode) {
        activity.startActivityForResult(InAppBillingService.getBuyIntent(activity, productId, TYPE_INAPP, deviceId), requestCode);
    }

    /**
     * Immutable price pair, built only by getPurchaseDetails.
     */
    private static final class Product implements IProduct {
        private final String currencyCode;
        private final long priceMicros;

        Product(String currencyCode, long priceMicros) {
            this.currencyCode = currencyCode;
            this.priceMicros = priceMicros;
        }

        @Override
        public String getCurrencyCode() {
            return currencyCode;
        }

        @Override
        public long getPriceMicros() {
            return priceMicros;
        }
    }
}
