package com.android.lib_vpn;

import android.app.Notification;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Implemented by the host application; a client shows the returned notification while connected.
 */
public interface VpnClientDelegate {

    @NonNull
    Notification getVpnStatusNotification(@NonNull String text, @Nullable String ticker, long when);
}
