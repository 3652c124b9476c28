/*
 * Supplies the premium settings screen presenter under the PerView scope, passing the graph's VPN
 * state presenter, config use case and settings use case to SettingsPremiumPresenter in that
 * order.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.SettingsPremiumPresenter;

import dagger.Provides;

@dagger.Module
public final class SettingsPremiumViewModule {
    /**
     * Dagger matches bindings by full type, so the config parameter must stay
     * IConfigUseCase<IConfig>, the exact type ConfigModule provides.
     */
    @PerView
    @Provides
    ISettingsPremiumPresenter provideSettingsPremiumPresenter(
            IVpnStatePresenter vpnStatePresenter,
            IConfigUseCase<IConfig> configUseCase,
            ISettingsUseCase settingsUseCase
    ) {
        return new SettingsPremiumPresenter(vpnStatePresenter, configUseCase, settingsUseCase);
    }
}
