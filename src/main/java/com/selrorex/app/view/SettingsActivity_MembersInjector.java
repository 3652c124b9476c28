/*
 * Fills SettingsActivity's presenter field. injectMembers takes one ISettingsPresenter from the
 * provider per call and assigns it directly.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ISettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<ISettingsPresenter> presenterProvider;

    public SettingsActivity_MembersInjector(Provider<ISettingsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SettingsActivity> create(Provider<ISettingsPresenter> presenterProvider) {
        return new SettingsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // A null target throws NullPointerException; SettingsActivity calls this through
        // inject(this) in onCreate.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
