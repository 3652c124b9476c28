/*
 * The two client kinds; getLabel gives each one a display name and gives null for a null type.
 */
package com.selrorex.model.client;

import android.support.annotation.Nullable;

public enum VpnClientType {
    OPEN_VPN,
    IPSEC;

    @Nullable
    public static String getLabel(@Nullable final VpnClientType type) {
        if (OPEN_VPN == type) {
            return "OpenVPN";
        } else if (IPSEC == type) {
            return "IPsec";
        }
        return null;
    }
}
