/*
 * The chosen and offered VPN client types, with each client's settings.
 */
package com.selrorex.model.client;

public interface IVpnClientsConfig {

    VpnClientType getVpnClientType();

    VpnClientType[] getVpnClientTypes();

    IOpenVpnClientConfig getOpenVpnClientConfig();

    IIPsecClientConfig getIPsecClientConfig();
}
