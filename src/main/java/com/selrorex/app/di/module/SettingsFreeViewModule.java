/*
 * Supplies the free settings screen presenter under the PerView scope, wrapping the settings use
 * case drawn from the graph in a SettingsFreePresenter.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsFreePresenter;
import com.selrorex.presenter.SettingsFreePresenter;

import dagger.Provides;

@dagger.Module
public final class SettingsFreeViewModule {
    @PerView
    @Provides
    ISettingsFreePresenter provideSettingsFreePresenter(ISettingsUseCase settingsUseCase) {
        return new SettingsFreePresenter(settingsUseCase);
    }
}
