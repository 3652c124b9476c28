package com.selrorex.model.application;

/**
 * The user's answer in the rate dialog; NONE until answered.
 */
public enum Rate {
    NONE, YES, NO
}
