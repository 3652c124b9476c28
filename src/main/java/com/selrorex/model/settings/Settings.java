/*
 * Mutable holder of the current settings values, read through ISettings and written only through
 * package-private setters, so code outside this package cannot change it. SettingsUseCase builds
 * one instance and hands that same object out, so a setter call here shows at once to every holder
 * of the reference.
 */
package com.selrorex.model.settings;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * Settings values; only SettingsUseCase changes them.
 */
public final class Settings implements ISettings {
    private boolean oneClickConnect;
    private boolean connectOnBoot;
    private VpnClientType vpnClientType;
    private Protocol protocol;
    private boolean splitTunneling;
    /**
     * Fixed at construction; there is no setter, so the version never changes for the life of the
     * object.
     */
    private final String version;

    public Settings(boolean oneClickConnect, boolean connectOnBoot, VpnClientType vpnClientType,
                    Protocol protocol, boolean splitTunneling, String version) {
        this.oneClickConnect = oneClickConnect;
        this.connectOnBoot = connectOnBoot;
        this.vpnClientType = vpnClientType;
        this.protocol = protocol;
        this.splitTunneling = splitTunneling;
        this.version = version;
    }

    @Override
    public boolean isOneClickConnect() {
        return oneClickConnect;
    }

    /**
     * Package-private like every setter here: it only assigns, with no save or notification, which
     * SettingsUseCase adds around it.
     */
    void setOneClickConnect(boolean oneClickConnect) {
        this.oneClickConnect = oneClickConnect;
    }

    @Override
    public boolean isConnectOnBoot() {
        return connectOnBoot;
    }

    void setConnectOnBoot(boolean connectOnBoot) {
        this.connectOnBoot = connectOnBoot;
    }

    @Override
    public VpnClientType getVpnClientType() {
        return vpnClientType;
    }

    void setVpnClientType(VpnClientType vpnClientType) {
        this.vpnClientType = vpnClientType;
    }

    @Override
    public Protocol getProtocol() {
        return protocol;
    }

    void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public boolean isSplitTunneling() {
        return splitTunneling;
    }

    void setSplitTunneling(boolean splitTunneling) {
        this.splitTunneling = splitTunneling;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
