package com.selrorex.model.billing;

public interface IProduct {
    String getCurrencyCode();

    /**
     * The price in millionths of the currency unit: 4,990,000 is 4.99.
     */
    long getPriceMicros();
}
