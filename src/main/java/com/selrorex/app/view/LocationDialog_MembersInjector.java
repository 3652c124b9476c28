/*
 * Fills LocationDialog's injected presenter field. injectMembers reads one ILocationPresenter from
 * the provider per call and assigns it directly, so the field must stay reachable from this
 * package.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ILocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationDialog_MembersInjector implements MembersInjector<LocationDialog> {
    private final Provider<ILocationPresenter> presenterProvider;

    public LocationDialog_MembersInjector(Provider<ILocationPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationDialog> create(Provider<ILocationPresenter> presenterProvider) {
        return new LocationDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LocationDialog instance) {
        // A null target throws NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
