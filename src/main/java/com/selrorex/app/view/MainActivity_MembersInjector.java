/*
 * Fills MainActivity's presenter field. injectMembers takes one IMainPresenter from the provider
 * and writes it straight into the field.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.IMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<IMainPresenter> presenterProvider;

    public MainActivity_MembersInjector(Provider<IMainPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<IMainPresenter> presenterProvider) {
        return new MainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again, so whether the same presenter comes back depends
            // on the provider's scope.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
