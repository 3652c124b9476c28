/*
 * VpnState.Error subtype named for no network; adds nothing beyond byUser.
 */
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public final class NoNetworkError extends VpnState.Error {
    public NoNetworkError(final boolean byUser) {
        super(byUser);
    }
}
