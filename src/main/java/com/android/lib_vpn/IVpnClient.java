package com.android.lib_vpn;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A VPN engine: takes the connection settings and reports its states to one listener.
 */
public interface IVpnClient {

    void setListener(@Nullable Listener listener);

    void setProfile(@NonNull byte[] profile);

    void setAddresses(@Nullable String[] addresses);

    void setPort(@Nullable String port);

    void setProtocol(@NonNull Protocol protocol);

    void setSplitTunneling(boolean splitTunneling);

    void setUsername(@Nullable String username);

    void setPassword(@Nullable String password);

    void connect(boolean byUser);

    void disconnect(boolean byUser);

    interface Listener {
        /**
         * Called on the main thread.
         */
        void onVpnStateChanged(@NonNull VpnState state);
    }
}
