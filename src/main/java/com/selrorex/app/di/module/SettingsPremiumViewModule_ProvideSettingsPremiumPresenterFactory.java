/*
 * Adapts SettingsPremiumViewModule.provideSettingsPremiumPresenter to Dagger's Factory interface.
 * It holds the module and one provider for each parameter of that method; every get() queries the
 * three providers, in parameter order, hands the values to the module and throws a
 * NullPointerException if the module returns null.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory implements Factory<ISettingsPremiumPresenter> {
    private final SettingsPremiumViewModule module;
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    /**
     * The provider's generic type matches the module parameter exactly, IConfigUseCase<IConfig>,
     * as the config use case binding is typed.
     */
    private final Provider<IConfigUseCase<IConfig>> configUseCaseProvider;
    private final Provider<ISettingsUseCase> settingsUseCaseProvider;

    /**
     * The asserts reject a null module or provider only when assertions are enabled; otherwise the
     * null surfaces when get() first dereferences it.
     */
    public SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory(SettingsPremiumViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IConfigUseCase<IConfig>> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        assert module != null;
        this.module = module;
        assert vpnStatePresenterProvider != null;
        this.vpnStatePresenterProvider = vpnStatePresenterProvider;
        assert configUseCaseProvider != null;
        this.configUseCaseProvider = configUseCaseProvider;
        assert settingsUseCaseProvider != null;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
    }

    @Override
    public ISettingsPremiumPresenter get() {
        // Nothing is cached here, so each call builds a new SettingsPremiumPresenter from freshly
        // requested dependencies.
        return Preconditions.checkNotNull(module.provideSettingsPremiumPresenter(vpnStatePresenterProvider.get(), configUseCaseProvider.get(), settingsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsPremiumPresenter> create(SettingsPremiumViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IConfigUseCase<IConfig>> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        return new SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory(module, vpnStatePresenterProvider, configUseCaseProvider, settingsUseCaseProvider);
    }
}
