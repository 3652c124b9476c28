/*
 * Passes the VPN client's state on to every attached view. It listens to the client use case from
 * create to destroy and, on each state change, turns the state into the matching typed view
 * callback. A newly attached view receives the current state at once, and timer ticks are ignored
 * here.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.lib_vpn.VpnState;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.view.IVpnStateView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Observes the client from create() to destroy(). A view attached twice (through two presenters)
 * is held, and called, once.
 */
public final class VpnStatePresenter implements IVpnStatePresenter, IVpnClientUseCase.Observer {
    @NonNull
    private final IVpnClientUseCase clientUseCase;
    @NonNull
    private final Set<IVpnStateView> views = new LinkedHashSet<>();

    public VpnStatePresenter(@NonNull IVpnClientUseCase clientUseCase) {
        this.clientUseCase = clientUseCase;
    }

    @Override
    public void create() {
        clientUseCase.register(this);
    }

    @Override
    public void attachView(@NonNull final IVpnStateView view) {
        if (views.add(view)) {
            // Only a view added for the first time gets the current state. A second attach adds
            // nothing, so the view is not sent the same state twice.
            dispatch(view, clientUseCase.getState());
        }
    }

    @Override
    public void detachView(@NonNull final IVpnStateView view) {
        views.remove(view);
    }

    @Override
    public void destroy() {
        clientUseCase.unregister(this);
        views.clear();
    }

    @Override
    public void onVpnClientStateChanged(@NonNull final VpnState state) {
        // A copy: a view may detach itself while being called.
        for (final IVpnStateView view : views.toArray(new IVpnStateView[views.size()])) {
            dispatch(view, state);
        }
    }

    @Override
    public void onVpnClientTimerTick(final long duration, final long leftTime, final long warningTime) {
        // not a view matter: MainFragment reads the time left itself
    }

    /**
     * Dispatches by runtime subclass in the order Connected, Disconnected, Connecting, Error. A
     * state of any other subclass is dropped without calling the view.
     */
    private static void dispatch(@NonNull final IVpnStateView view, @NonNull final VpnState state) {
        if (state instanceof VpnState.Connected) {
            view.onVpnConnected((VpnState.Connected) state);
        } else if (state instanceof VpnState.Disconnected) {
            view.onVpnDisconnected((VpnState.Disconnected) state);
        } else if (state instanceof VpnState.Connecting) {
            view.onVpnConnecting((VpnState.Connecting) state);
        } else if (state instanceof VpnState.Error) {
            view.onVpnError((VpnState.Error) state);
        }
    }
}
