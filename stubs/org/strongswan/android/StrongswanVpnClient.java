// Stand-in for the strongSwan IPsec engine (org.strongswan.android): opens no tunnel and behaves
// like the OpenVPN stand-in; the remote id is only accepted.
package org.strongswan.android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnClientDelegate;

import de.blinkt.openvpn.OpenVpnClient;

public class StrongswanVpnClient extends OpenVpnClient {

    public <T extends Context & VpnClientDelegate> StrongswanVpnClient(@NonNull final T context) {
        super(context);
    }

    public void setRemoteId(@Nullable final String remoteId) {
    }
}
