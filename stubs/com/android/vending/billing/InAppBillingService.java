// Stand-in for the Play Store billing service (IInAppBillingService): answers unpaid. Every buy
// flow (StoreActivity) ends RESULT_CANCELED, nothing is owned, no product is known; only a test's
// own setPurchase / setProduct changes that.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class InAppBillingService {
    /**
     * Extra of a buy flow's RESULT_OK data: the purchase JSON {productId, orderId,
     * developerPayload, purchaseToken, purchaseState (0 = purchased)}.
     */
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    private static final String EXTRA_SKU = "sku";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_PAYLOAD = "payload";

    @Nullable
    private static String[] purchase;
    private static final Map<String, String> products = new HashMap<>();

    private InAppBillingService() {
    }

    /**
     * The buy flow of sku (type "inapp" or "subs"), to start for result.
     */
    @NonNull
    public static Intent getBuyIntent(@NonNull Context context, @NonNull String sku, @NonNull String type, @Nullable String payload) {
        return new Intent(context, StoreActivity.class)
                .putExtra(EXTRA_SKU, sku)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_PAYLOAD, payload);
    }

    /**
     * Details JSON {productId, price_currency_code, price_amount_micros} of sku, or null.
     */
    @Nullable
    public static synchronized String getSkuDetails(@NonNull String sku) {
        return products.get(sku);
    }

    /**
     * Ends a buy flow: the purchase JSON, or null (cancelled). Uses up a test's setPurchase.
     */
    @Nullable
    static synchronized String buy(@NonNull Intent flow) {
        if (purchase == null) {
            return null;
        }
        final JsonObject json = new JsonObject();
        json.addProperty("productId", flow.getStringExtra(EXTRA_SKU));
        json.addProperty("orderId", purchase[0]);
        json.addProperty("developerPayload", flow.getStringExtra(EXTRA_PAYLOAD));
        json.addProperty("purchaseToken", purchase[1]);
        json.addProperty("purchaseState", 0);
        purchase = null;
        return json.toString();
    }

    /**
     * Test hook: the next buy flow ends RESULT_OK with this purchase (once).
     */
    public static synchronized void setPurchase(@NonNull String orderId, @NonNull String token) {
        purchase = new String[]{orderId, token};
    }

    /**
     * Test hook: makes sku known with this price.
     */
    public static synchronized void setProduct(@NonNull String sku, @NonNull String currencyCode, long priceMicros) {
        final JsonObject json = new JsonObject();
        json.addProperty("productId", sku);
        json.addProperty("price_currency_code", currencyCode);
        json.addProperty("price_amount_micros", priceMicros);
        products.put(sku, json.toString());
    }

    /**
     * Test hook: back to unpaid (state is static: call between tests).
     */
    public static synchronized void reset() {
        purchase = null;
        products.clear();
    }
}
