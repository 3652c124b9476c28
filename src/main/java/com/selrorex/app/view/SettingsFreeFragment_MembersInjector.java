/*
 * Fills SettingsFreeFragment's presenter field. injectMembers takes one ISettingsFreePresenter
 * from the provider per call and assigns it directly.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ISettingsFreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFreeFragment_MembersInjector implements MembersInjector<SettingsFreeFragment> {
    private final Provider<ISettingsFreePresenter> presenterProvider;

    public SettingsFreeFragment_MembersInjector(Provider<ISettingsFreePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SettingsFreeFragment> create(Provider<ISettingsFreePresenter> presenterProvider) {
        return new SettingsFreeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SettingsFreeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field is written without a check, so the fragment sees whatever the provider
            // returns.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
