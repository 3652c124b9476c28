/*
 * Fronts whichever IVpnClient is current. The setters keep the profile, the addresses and the
 * credentials, and pass every setting on to the client when one is set; connect checks the kept
 * values before it asks the client to connect. Client states arrive through a listener and, like
 * the errors raised here, go through setState, which stores the state, starts or stops the timer
 * and notifies observers. The timer is a main-thread Runnable posted every second that reports the
 * time left and, at zero, disconnects and reports SessionEndedError. setProfile must come after
 * setVpnClient, because replacing the client drops the kept profile.
 */
package com.selrorex.model.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.lib_vpn.IVpnClient;
import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.EmptyAddressError;
import com.android.lib_vpn.error.EmptyCredentialsError;
import com.android.lib_vpn.error.NoNetworkError;
import com.android.lib_vpn.error.NotInitializedError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hands the settings to the current client, raises the errors that need no server, reports the
 * client's states and runs the session timer while connected.
 */
public final class VpnClientUseCase implements IVpnClientUseCase {
    /**
     * One report per second. The time left is computed from the start time, so a late tick does
     * not add drift.
     */
    private static final long TICK_MILLIS = 1000L;

    @NonNull
    private final Context context;
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final Set<Observer> observers = new LinkedHashSet<>();
    @NonNull
    private VpnState state = new VpnState.Disconnected(false);
    @Nullable
    private IVpnClient vpnClient;
    /**
     * Kept only so getConnectError can see that a profile was given; setVpnClient clears it.
     */
    @Nullable
    private byte[] profile;
    /**
     * The addresses and the credentials are kept for the checks in getConnectError; the port, the
     * protocol and split tunneling are only passed on.
     */
    @Nullable
    private String[] addresses;
    @Nullable
    private String username;
    @Nullable
    private String password;
    @Nullable
    private ITimerConfig timerConfig;
    /**
     * On by default; the timer also needs an enabled config and a Connected state.
     */
    private boolean timerEnabled = true;
    private boolean timerRunning;
    /**
     * An elapsedRealtime reading, which keeps counting through sleep and is not affected by
     * changes to the wall clock.
     */
    private long timerStartMillis;

    private final IVpnClient.Listener listener = new IVpnClient.Listener() {
        @Override
        public void onVpnStateChanged(@NonNull final VpnState state) {
            // Every client state goes through setState, so the timer follows the state before
            // observers hear of it.
            setState(state);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // updateTimer posts this only while timerConfig is set and removes it as soon as the
            // config is cleared, so timerConfig is not null here.
            final long duration = timerConfig.getDurationMillis();
            final long warning = timerConfig.getWarningMillis();
            final long leftTime = getSessionTimerLeftTimeMillis();

            // Iterates over a copy, so an observer may register or unregister from its callback.
            for (final Observer observer : new ArrayList<>(observers)) {
                observer.onVpnClientTimerTick(duration, leftTime, warning);
            }

            // Example: with a duration of 1,800,000 ms and 3,000 ms since the start, 1,797,000 ms
            // are left and another tick is posted; at 0 the session ends.
            if (leftTime > 0) {
                handler.postDelayed(this, TICK_MILLIS);
            } else {
                // SessionEndedError is reported right after the client is asked to disconnect; any
                // state the client reports later replaces it through setState.
                disconnect(false);
                setState(new SessionEndedError(false));
            }
        }
    };

    public VpnClientUseCase(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public void connect(final boolean byUser) {
        // Null means every local check passed. getConnectError checks vpnClient first, so the
        // client is not null in that branch.
        final VpnState error = getConnectError(byUser);

        if (null == error) {
            vpnClient.connect(byUser);
        } else {
            // Posted like the client's own states, so an observer that connects again from its
            // callback does not get the reports out of order.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setState(error);
                }
            });
        }
    }

    @Override
    public void disconnect(final boolean byUser) {
        // With no client there is nothing to stop and no state is reported.
        if (null != vpnClient) {
            vpnClient.disconnect(byUser);
        }
    }

    @NonNull
    @Override
    public VpnState getState() {
        return state;
    }

    @Override
    public long getSessionTimerLeftTimeMillis() {
        // Example: while running, a duration of 1,800,000 ms with 600,000 ms elapsed gives
        // 1,200,000 ms; past the duration this gives 0, and a stopped timer gives the whole
        // duration.
        if (null == timerConfig) {
            return 0;
        }

        final long duration = timerConfig.getDurationMillis();
        return timerRunning ? Math.max(0, duration - (SystemClock.elapsedRealtime() - timerStartMillis)) : duration;
    }

    @Override
    public void setVpnClient(@Nullable final IVpnClient client) {
        if (null != vpnClient) {
            // The old client is detached before it is stopped, so its final states never reach
            // observers; a Disconnected state is raised here instead.
            vpnClient.setListener(null);

            if (state instanceof VpnState.Connected || state instanceof VpnState.Connecting) {
                vpnClient.disconnect(false);
                setState(new VpnState.Disconnected(false));
            }
        }

        vpnClient = client;
        // The profile belonged to the old client; with it cleared, connect reports
        // NotInitializedError until setProfile is called again.
        profile = null;

        if (null != client) {
            client.setListener(listener);
        }
    }

    @Override
    public void setProfile(@NonNull final InputStream profile) {
        // Stays null if reading fails, which clears the kept profile and leaves the client's
        // profile as it was.
        byte[] bytes = null;

        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buf = new byte[1024];
            int len;

            // Reads 1,024-byte chunks until the end of the stream; the stream is not closed here.
            while ((len = profile.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            bytes = out.toByteArray();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        this.profile = bytes;

        if (null != vpnClient && null != bytes) {
            vpnClient.setProfile(bytes);
        }
    }

    @Override
    public void setAddresses(@Nullable final String[] addresses) {
        this.addresses = addresses;

        if (null != vpnClient) {
            vpnClient.setAddresses(addresses);
        }
    }

    @Override
    public void setPort(@Nullable final String port) {
        // The port, the protocol and split tunneling are not kept, so when no client is set they
        // are lost and must be set again after setVpnClient.
        if (null != vpnClient) {
            vpnClient.setPort(port);
        }
    }

    @Override
    public void setProtocol(@NonNull final Protocol protocol) {
        if (null != vpnClient) {
            vpnClient.setProtocol(protocol);
        }
    }

    @Override
    public void setSplitTunneling(final boolean splitTunneling) {
        if (null != vpnClient) {
            vpnClient.setSplitTunneling(splitTunneling);
        }
    }

    @Override
    public void setUsername(@Nullable final String username) {
        this.username = username;

        if (null != vpnClient) {
            vpnClient.setUsername(username);
        }
    }

    @Override
    public void setPassword(@Nullable final String password) {
        this.password = password;

        if (null != vpnClient) {
            vpnClient.setPassword(password);
        }
    }

    @Override
    public void setTimerConfig(@Nullable final ITimerConfig config) {
        timerConfig = config;
        // Starts or stops the timer at once for the current state.
        updateTimer();
    }

    @Override
    public void setTimerEnabled(final boolean enabled) {
        timerEnabled = enabled;
        updateTimer();
    }

    @Override
    public void register(@NonNull final Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull final Observer observer) {
        observers.remove(observer);
    }

    @Nullable
    private VpnState getConnectError(final boolean byUser) {
        // The checks run in order and the first failure wins: client and profile, then a non-empty
        // address list, then both credentials non-empty, then a connected network. Example: with
        // no addresses and no password, the result is EmptyAddressError.
        if (null == vpnClient || null == profile) {
            return new NotInitializedError(byUser);
        } else if (null == addresses || 0 == addresses.length) {
            return new EmptyAddressError(byUser);
        } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return new EmptyCredentialsError(byUser);
        }

        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // no network.
        final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return null == network || !network.isConnected() ? new NoNetworkError(byUser) : null;
    }

    private void setState(@NonNull final VpnState state) {
        this.state = state;
        // The timer is updated before observers are told, so an observer that calls
        // getSessionTimerLeftTimeMillis sees the timer for the new state.
        updateTimer();

        for (final Observer observer : new ArrayList<>(observers)) {
            observer.onVpnClientStateChanged(state);
        }
    }

    /**
     * The timer runs while connected with both the config and setTimerEnabled turning it on; each
     * connection starts it anew.
     */
    private void updateTimer() {
        final boolean run = timerEnabled && null != timerConfig && timerConfig.isEnabled()
                && state instanceof VpnState.Connected;

        if (!run) {
            timerRunning = false;
            handler.removeCallbacks(tick);
        } else if (!timerRunning) {
            timerRunning = true;
            timerStartMillis = SystemClock.elapsedRealtime();
            // The first tick comes one second after the start.
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }
}
