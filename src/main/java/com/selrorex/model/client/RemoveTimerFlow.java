/*
 * How the user removes the session timer; purchase is the only option.
 */
package com.selrorex.model.client;

public enum RemoveTimerFlow {
    PURCHASE
}
