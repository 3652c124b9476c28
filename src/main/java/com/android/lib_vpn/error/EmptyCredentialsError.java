/*
 * VpnState.Error subtype named for empty credentials; adds nothing beyond byUser.
 */
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public final class EmptyCredentialsError extends VpnState.Error {
    public EmptyCredentialsError(final boolean byUser) {
        super(byUser);
    }
}
