package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * The main screen's settings; a setter passes the value on as the user's choice.
 */
public interface ISettingsPremiumPresenter extends ISettingsTypePresenter {
    void setOneClickConnect(boolean oneClickConnect);

    void setConnectOnBoot(boolean connectOnBoot);

    void setVpnClientType(@NonNull VpnClientType vpnClientType);

    void setProtocol(@NonNull Protocol protocol);

    void setSplitTunneling(boolean splitTunneling);
}
