/*
 * Read-only OpenVPN settings: the chosen protocol, the offered protocols and the user prefix.
 */
package com.selrorex.model.client;

import com.android.lib_vpn.Protocol;

public interface IOpenVpnClientConfig {

    Protocol getProtocol();

    Protocol[] getProtocols();

    String getUserPrefix();
}
