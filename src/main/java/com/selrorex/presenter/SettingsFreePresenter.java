/*
 * Sends an attached settings view the current settings once, when it attaches. It registers no
 * observer, so later settings changes never reach the view. create, detachView and destroy do
 * nothing.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.view.ISettingsTypeView;

/**
 * Gives the about screen the settings (for the version).
 */
public final class SettingsFreePresenter implements ISettingsFreePresenter {
    @NonNull
    private final ISettingsUseCase settingsUseCase;

    public SettingsFreePresenter(@NonNull ISettingsUseCase settingsUseCase) {
        this.settingsUseCase = settingsUseCase;
    }

    @Override
    public void create() {
    }

    @Override
    public void attachView(@NonNull final ISettingsTypeView view) {
        // The settings are read at attach time, and this is the only point where the view is
        // updated.
        view.onSettings(settingsUseCase.getSettings());
    }

    @Override
    public void detachView(@NonNull final ISettingsTypeView view) {
    }

    @Override
    public void destroy() {
    }
}
