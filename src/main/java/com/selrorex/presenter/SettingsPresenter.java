package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.view.ISettingsView;

/**
 * The settings activity has nothing to show itself; its fragment has its own presenter.
 */
public final class SettingsPresenter implements ISettingsPresenter {

    public SettingsPresenter(@NonNull IVpnStatePresenter vpnStatePresenter,
                             @NonNull IUserTypePresenter userTypePresenter,
                             @NonNull IFirebaseAnalyticsUseCase analyticsUseCase,
                             @NonNull IEventsUseCase eventsUseCase) {
    }

    @Override
    public void create() {
    }

    @Override
    public void attachView(@NonNull final ISettingsView view) {
    }

    @Override
    public void detachView(@NonNull final ISettingsView view) {
    }

    @Override
    public void destroy() {
    }
}
