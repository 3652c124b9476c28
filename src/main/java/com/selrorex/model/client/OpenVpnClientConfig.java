/*
 * Mutable OpenVPN settings behind IOpenVpnClientConfig: UDP is chosen by default out of UDP and
 * TCP, and the user prefix stays null until set.
 */
package com.selrorex.model.client;

import com.android.lib_vpn.Protocol;

public final class OpenVpnClientConfig implements IOpenVpnClientConfig {
    private Protocol protocol = Protocol.UDP;
    private Protocol[] protocols = {Protocol.UDP, Protocol.TCP};
    private String userPrefix;

    @Override
    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(final Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public Protocol[] getProtocols() {
        return protocols;
    }

    public void setProtocols(final Protocol[] protocols) {
        // The array is kept as passed, not copied, and nothing checks that it holds the chosen
        // protocol.
        this.protocols = protocols;
    }

    @Override
    public String getUserPrefix() {
        return userPrefix;
    }

    public void setUserPrefix(final String userPrefix) {
        this.userPrefix = userPrefix;
    }
}
