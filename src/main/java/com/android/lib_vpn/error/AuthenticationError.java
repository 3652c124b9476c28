/*
 * VpnState.Error subtype named for authentication failure; adds nothing beyond byUser.
 */
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public final class AuthenticationError extends VpnState.Error {
    public AuthenticationError(final boolean byUser) {
        super(byUser);
    }
}
