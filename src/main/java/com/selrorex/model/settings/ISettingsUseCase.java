package com.selrorex.model.settings;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * The user's settings, saved across restarts. Each setter changes, saves and reports a value only
 * when it differs; byUser = true also records that the user chose it (hasUser*).
 */
public interface ISettingsUseCase {
    /**
     * The live object: later setter calls show through it.
     */
    @NonNull
    ISettings getSettings();

    void setOneClickConnect(boolean oneClickConnect, boolean byUser);

    void setConnectOnBoot(boolean connectOnBoot, boolean byUser);

    void setVpnClientType(@NonNull VpnClientType vpnClientType, boolean byUser);

    void setProtocol(@NonNull Protocol protocol, boolean byUser);

    void setSplitTunneling(boolean splitTunneling, boolean byUser);

    boolean hasUserOneClickConnect();

    boolean hasUserConnectOnBoot();

    boolean hasUserVpnClientType();

    boolean hasUserProtocol();

    boolean hasUserSplitTunneling();

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {
        void onOneClickConnectChanged(@NonNull ISettings settings, boolean newValue);

        void onConnectOnBootChanged(@NonNull ISettings settings, boolean newValue);

        void onVpnClientTypeChanged(@NonNull ISettings settings, @NonNull VpnClientType newValue);

        void onProtocolChanged(@NonNull ISettings settings, @NonNull Protocol newValue);

        void onSplitTunnelingChanged(@NonNull ISettings settings, boolean newValue);
    }
}
