/*
 * VpnState.Error subtype named for no connection; adds nothing beyond byUser.
 */
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public final class NoConnectionError extends VpnState.Error {
    public NoConnectionError(final boolean byUser) {
        super(byUser);
    }
}
