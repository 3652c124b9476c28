// Stand-in for the OpenVPN engine (de.blinkt.openvpn): opens no tunnel; connect reports Connecting,
// then Connected shortly after, both posted on the main looper; the status notification is shown
// while connected. Keeps the profile and port it is given so tests can read them.
package de.blinkt.openvpn;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.IVpnClient;
import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnClientDelegate;
import com.android.lib_vpn.VpnState;

public class OpenVpnClient implements IVpnClient {
    private static final int NOTIFICATION_ID = 1;
    private static final long CONNECT_DELAY_MILLIS = 500L;

    @NonNull
    private final NotificationManager notificationManager;
    @NonNull
    private final VpnClientDelegate delegate;
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private Listener listener;
    @Nullable
    private volatile byte[] profile;
    @Nullable
    private String port;

    public <T extends Context & VpnClientDelegate> OpenVpnClient(@NonNull final T context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        delegate = context;
    }

    @Override
    public void setListener(@Nullable final Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setProfile(@NonNull final byte[] profile) {
        this.profile = profile;
    }

    @Override
    public void setAddresses(@Nullable final String[] addresses) {
    }

    @Override
    public void setPort(@Nullable final String port) {
        this.port = port;
    }

    @Override
    public void setProtocol(@NonNull final Protocol protocol) {
    }

    @Override
    public void setSplitTunneling(final boolean splitTunneling) {
    }

    @Override
    public void setUsername(@Nullable final String username) {
    }

    @Override
    public void setPassword(@Nullable final String password) {
    }

    /**
     * Unlike an OpenVPN engine, this stub never reports a failure. Connecting is always followed
     * by Connected unless disconnect or another connect clears the pending post first.
     */
    @Override
    public void connect(final boolean byUser) {
        handler.removeCallbacksAndMessages(null);
        report(new VpnState.Connecting(byUser, "Connecting..."));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final long now = System.currentTimeMillis();
                notificationManager.notify(NOTIFICATION_ID, delegate.getVpnStatusNotification("Connected", null, now));
                onState(new VpnState.Connected(byUser, now));
            }
        }, CONNECT_DELAY_MILLIS);
    }

    @Override
    public void disconnect(final boolean byUser) {
        handler.removeCallbacksAndMessages(null);
        notificationManager.cancel(NOTIFICATION_ID);
        report(new VpnState.Disconnected(byUser));
    }

    /**
     * Test hook: the last profile set (set from the certificate download's thread for IPsec).
     */
    @Nullable
    public byte[] getProfile() {
        return profile;
    }

    /**
     * Test hook: the last port set.
     */
    @Nullable
    public String getPort() {
        return port;
    }

    private void report(@NonNull final VpnState state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onState(state);
            }
        });
    }

    private void onState(@NonNull final VpnState state) {
        if (null != listener) {
            listener.onVpnStateChanged(state);
        }
    }
}
