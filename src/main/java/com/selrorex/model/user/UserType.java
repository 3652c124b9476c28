/*
 * Account types, with null-tolerant checks that compare by identity, so each returns false for
 * null.
 */
package com.selrorex.model.user;

public enum UserType {
    FREE, TRIAL, PREMIUM;

    public static boolean isFree(UserType type) {
        return FREE == type;
    }

    public static boolean isTrial(UserType type) {
        return TRIAL == type;
    }

    public static boolean isPremium(UserType type) {
        return PREMIUM == type;
    }
}
