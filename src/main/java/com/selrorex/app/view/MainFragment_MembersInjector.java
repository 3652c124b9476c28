/*
 * Fills the two presenter fields of MainFragment for Dagger: each injection takes one object from
 * each Provider and writes it straight into the fragment's protected fields, which this class can
 * reach because it is in the same package.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.IMainPremiumPresenter;
import com.selrorex.presenter.ISettingsPremiumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
    private final Provider<IMainPremiumPresenter> mainPresenterProvider;
    private final Provider<ISettingsPremiumPresenter> settingsPresenterProvider;

    public MainFragment_MembersInjector(Provider<IMainPremiumPresenter> mainPresenterProvider, Provider<ISettingsPremiumPresenter> settingsPresenterProvider) {
        // These asserts check the providers only when Java assertions are enabled; otherwise a
        // null provider fails later, on get().
        assert mainPresenterProvider != null;
        this.mainPresenterProvider = mainPresenterProvider;
        assert settingsPresenterProvider != null;
        this.settingsPresenterProvider = settingsPresenterProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<IMainPremiumPresenter> mainPresenterProvider, Provider<ISettingsPremiumPresenter> settingsPresenterProvider) {
        return new MainFragment_MembersInjector(mainPresenterProvider, settingsPresenterProvider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        // A null fragment is rejected with a NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mainPresenter = this.mainPresenterProvider.get();
            instance.settingsPresenter = this.settingsPresenterProvider.get();
        }
    }

    /**
     * Sets just one field and does not check the instance for null.
     */
    public static void injectMainPresenter(MainFragment instance, Provider<IMainPremiumPresenter> mainPresenterProvider) {
        instance.mainPresenter = mainPresenterProvider.get();
    }

    public static void injectSettingsPresenter(MainFragment instance, Provider<ISettingsPremiumPresenter> settingsPresenterProvider) {
        instance.settingsPresenter = settingsPresenterProvider.get();
    }
}
