/*
 * Read side of the settings: the two connect flags, the VPN client type, the protocol and split
 * tunneling as currently held, plus the app version string.
 */
package com.selrorex.model.settings;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * Read-only view of the user's settings.
 */
public interface ISettings {
    boolean isOneClickConnect();

    boolean isConnectOnBoot();

    VpnClientType getVpnClientType();

    Protocol getProtocol();

    boolean isSplitTunneling();

    String getVersion();
}
