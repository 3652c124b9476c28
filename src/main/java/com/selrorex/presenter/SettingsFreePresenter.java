package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.view.ISettingsTypeView;

/**
 * Gives the about screen the settings (for the version) and the VPN states while attached.
 */
public final class SettingsFreePresenter implements ISettingsFreePresenter {
    @NonNull
    private final IVpnStatePresenter vpnStatePresenter;
    @NonNull
    private final ISettingsUseCase settingsUseCase;

    public SettingsFreePresenter(@NonNull IVpnStatePresenter vpnStatePresenter,
                                 @NonNull ISettingsUseCase settingsUseCase) {
        this.vpnStatePresenter = vpnStatePresenter;
        this.settingsUseCase = settingsUseCase;
    }

    @Override
    public void create() {
    }

    @Override
    public void attachView(@NonNull final ISettingsTypeView view) {
        view.onSettings(settingsUseCase.getSettings());
        vpnStatePresenter.attachView(view);
    }

    @Override
    public void detachView(@NonNull final ISettingsTypeView view) {
        vpnStatePresenter.detachView(view);
    }

    @Override
    public void destroy() {
    }
}
