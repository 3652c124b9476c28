/*
 * Forwards the main activity's view to two app-wide presenters, VPN state and user type, so it
 * gets their current values on attach and changes afterward; attach and detach call them in the
 * same order. It keeps no state of its own, and its create and destroy do nothing.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.view.IMainView;

/**
 * Hands the main activity to the app-wide VPN state and user type presenters while attached.
 */
public final class MainPresenter implements IMainPresenter {
    @NonNull
    private final IVpnStatePresenter vpnStatePresenter;
    @NonNull
    private final IUserTypePresenter userTypePresenter;

    public MainPresenter(@NonNull IVpnStatePresenter vpnStatePresenter,
                         @NonNull IUserTypePresenter userTypePresenter) {
        this.vpnStatePresenter = vpnStatePresenter;
        this.userTypePresenter = userTypePresenter;
    }

    @Override
    public void create() {
    }

    @Override
    public void attachView(@NonNull final IMainView view) {
        vpnStatePresenter.attachView(view);
        userTypePresenter.attachView(view);
    }

    @Override
    public void detachView(@NonNull final IMainView view) {
        vpnStatePresenter.detachView(view);
        userTypePresenter.detachView(view);
    }

    @Override
    public void destroy() {
    }
}
