/*
 * VpnState.Error subtype named for certificate failure; adds nothing beyond byUser.
 */
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public final class CertificateError extends VpnState.Error {
    public CertificateError(final boolean byUser) {
        super(byUser);
    }
}
