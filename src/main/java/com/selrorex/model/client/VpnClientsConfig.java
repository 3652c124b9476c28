/*
 * Mutable holder of the client type choice and the per-client settings, read through
 * IVpnClientsConfig. It starts with OpenVPN chosen out of OpenVPN and IPsec and with fresh default
 * configs for both, which the setters replace whole.
 */
package com.selrorex.model.client;

/**
 * Offered client types, the default one and the per-client configs. No default is null.
 */
public final class VpnClientsConfig implements IVpnClientsConfig {
    private VpnClientType vpnClientType = VpnClientType.OPEN_VPN;
    /**
     * Kept in the order listed; nothing checks that the chosen type appears in it.
     */
    private VpnClientType[] vpnClientTypes = {VpnClientType.OPEN_VPN, VpnClientType.IPSEC};
    private IOpenVpnClientConfig openVpnClientConfig = new OpenVpnClientConfig();
    private IIPsecClientConfig ipsecClientConfig = new IPsecClientConfig();

    @Override
    public VpnClientType getVpnClientType() {
        return vpnClientType;
    }

    public void setVpnClientType(final VpnClientType vpnClientType) {
        this.vpnClientType = vpnClientType;
    }

    @Override
    public VpnClientType[] getVpnClientTypes() {
        return vpnClientTypes;
    }

    public void setVpnClientTypes(final VpnClientType[] vpnClientTypes) {
        // The setters accept null and keep arrays as passed, so the non-null defaults hold only
        // until a setter replaces them.
        this.vpnClientTypes = vpnClientTypes;
    }

    @Override
    public IOpenVpnClientConfig getOpenVpnClientConfig() {
        return openVpnClientConfig;
    }

    public void setOpenVpnClientConfig(final IOpenVpnClientConfig openVpnClientConfig) {
        this.openVpnClientConfig = openVpnClientConfig;
    }

    @Override
    public IIPsecClientConfig getIPsecClientConfig() {
        return ipsecClientConfig;
    }

    public void setIPsecClientConfig(final IIPsecClientConfig ipsecClientConfig) {
        this.ipsecClientConfig = ipsecClientConfig;
    }
}
