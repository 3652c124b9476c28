/*
 * Holds one billing purchase: a product id fixed at construction, plus order id, developer
 * payload, token and a purchased flag, all of which setters may change after creation.
 */
package com.selrorex.model.billing;

public final class Purchase implements IPurchase {
    private String  orderId;
    private String  developerPayload;
    /**
     * The only final field, so the value getId returns never changes for an instance.
     */
    private final String productId;
    private String  purchaseToken;
    private boolean purchased;

    public Purchase(String id)
    {
        // Starts with no order id, payload or token and with purchased false, leaving them to be
        // filled in later through the setters.
        this(id, null, null, null, false);
    }

    public Purchase(String productId, String orderId, String developerPayload, String purchaseToken, boolean purchased)
    {
        this.productId = productId;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
        this.purchased = purchased;
    }

    @Override
    public String getId() {
        return productId;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getPayload() {
        return developerPayload;
    }

    @Override
    public String getToken() {
        return purchaseToken;
    }

    @Override
    public boolean isPurchased() {
        return purchased;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /**
     * Set independently of the token, so a purchase can be marked purchased while its token is
     * still null.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
