/*
 * Callbacks a settings screen receives: the whole settings object, each toggle value, and the
 * client type and protocol lists with their current selection. Because it extends IVpnStateView,
 * it also receives the VPN state.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.settings.ISettings;

/**
 * A settings screen; the item arrays are the choices the config offers.
 */
public interface ISettingsTypeView extends IVpnStateView {
    void onSettings(@NonNull ISettings settings);

    void onOneClickConnectChanged(boolean oneClickConnect);

    void onConnectOnBootChanged(boolean connectOnBoot);

    void onVpnClientTypeChanged(@NonNull VpnClientType[] items, @NonNull VpnClientType selected);

    void onProtocolChanged(@NonNull Protocol[] items, @NonNull Protocol selected);

    void onSplitTunnelingChanged(boolean splitTunneling);
}
