package com.selrorex.model.client;

import com.android.lib_vpn.VpnState;

/**
 * Reported when the session timer runs out and the client is disconnected.
 */
public final class SessionEndedError extends VpnState.Error {
    public SessionEndedError(final boolean byUser) {
        super(byUser);
    }
}
