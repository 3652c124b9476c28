/*
 * Holds one permission name as a constant for code references.
 */
package com.selrorex.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "tools.incognitovpn.android.permission.C2D_MESSAGE";
    }
}
