/*
 * VpnState.Error subtype named for empty address; adds nothing beyond byUser.
 */
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public final class EmptyAddressError extends VpnState.Error {
    public EmptyAddressError(final boolean byUser) {
        super(byUser);
    }
}
