package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.view.ISettingsView;

/**
 * The settings activity has nothing to show itself; its fragment has its own presenter.
 */
public final class SettingsPresenter implements ISettingsPresenter {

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
