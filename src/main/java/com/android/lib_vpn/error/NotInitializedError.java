/*
 * VpnState.Error subtype named for not initialized; adds nothing beyond byUser.
 */
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public final class NotInitializedError extends VpnState.Error {
    public NotInitializedError(final boolean byUser) {
        super(byUser);
    }
}
