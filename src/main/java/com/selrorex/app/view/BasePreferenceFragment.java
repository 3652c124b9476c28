package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

/**
 * A preference screen of this app; getApplicationComponent() works from onAttach on.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    @NonNull
    protected ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getApplicationComponent();
    }
}
