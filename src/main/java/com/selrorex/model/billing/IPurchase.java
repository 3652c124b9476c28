/*
 * Read-only fields of a store purchase parsed from a flow result.
 */
package com.selrorex.model.billing;

public interface IPurchase {
    /**
     * The product id.
     */
    String getId();

    String getOrderId();

    String getPayload();

    String getToken();

    boolean isPurchased();
}
