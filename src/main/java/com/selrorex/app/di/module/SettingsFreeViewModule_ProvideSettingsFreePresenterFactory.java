/*
 * Adapts SettingsFreeViewModule.provideSettingsFreePresenter to Dagger's Factory interface: it
 * stores the module and a settings use case provider, and each get() fetches the use case, passes
 * it to the module and checks the result for null.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsFreePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFreeViewModule_ProvideSettingsFreePresenterFactory implements Factory<ISettingsFreePresenter> {
    private final SettingsFreeViewModule module;
    private final Provider<ISettingsUseCase> settingsUseCaseProvider;

    public SettingsFreeViewModule_ProvideSettingsFreePresenterFactory(SettingsFreeViewModule module, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        assert module != null;
        this.module = module;
        assert settingsUseCaseProvider != null;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
    }

    @Override
    public ISettingsFreePresenter get() {
        // Because the module calls new each time, two get() calls yield two distinct presenters
        // even if the provider returns the same use case.
        return Preconditions.checkNotNull(module.provideSettingsFreePresenter(settingsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsFreePresenter> create(SettingsFreeViewModule module, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        return new SettingsFreeViewModule_ProvideSettingsFreePresenterFactory(module, settingsUseCaseProvider);
    }
}
