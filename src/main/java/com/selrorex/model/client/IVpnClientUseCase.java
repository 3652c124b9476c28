package com.selrorex.model.client;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.IVpnClient;
import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;

import java.io.InputStream;

public interface IVpnClientUseCase {

    void connect(boolean byUser);

    void disconnect(boolean byUser);

    @NonNull
    VpnState getState();

    /**
     * The session time left; the whole duration while the timer is not running.
     */
    long getSessionTimerLeftTimeMillis();

    /**
     * Replaces the client (disconnecting the old one if active); the profile must be set again.
     */
    void setVpnClient(@Nullable IVpnClient client);

    /**
     * Reads the stream at once; the caller closes it.
     */
    void setProfile(@NonNull InputStream profile);

    void setAddresses(@Nullable String[] addresses);

    void setPort(@Nullable String port);

    void setProtocol(@NonNull Protocol protocol);

    void setSplitTunneling(boolean splitTunneling);

    void setUsername(@Nullable String username);

    void setPassword(@Nullable String password);

    void setTimerConfig(@Nullable ITimerConfig config);

    void setTimerEnabled(boolean enabled);

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    /**
     * Called on the main thread.
     */
    interface Observer {
        void onVpnClientStateChanged(@NonNull VpnState state);

        /**
         * All values in milliseconds.
         */
        void onVpnClientTimerTick(long duration, long leftTime, long warningTime);
    }
}
