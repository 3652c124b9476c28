/*
 * Base preference screen for the settings variants, driven by a presenter that subclasses inject.
 * It loads the "about" preferences and calls presenter.create(). It attaches the view on start,
 * detaches it on stop and destroys the presenter on destroy. Of the presenter's view callbacks,
 * only onSettings does anything, retitling the version entry; the rest are empty. Tapping that
 * entry copies the application's info text to the clipboard.
 */
package com.selrorex.app.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.preference.Preference;
import android.widget.Toast;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.app.VpnApplication;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.settings.ISettings;
import com.selrorex.presenter.ISettingsTypePresenter;
import com.selrorex.view.ISettingsTypeView;

import javax.inject.Inject;

public abstract class SettingsTypeFragment<P extends ISettingsTypePresenter> extends BasePreferenceFragment implements ISettingsTypeView, Preference.OnPreferenceClickListener {
    /**
     * Must match the key of the version preference in R.xml.about, or findPreference finds
     * nothing.
     */
    private static final String PREF_VERSION = "version";

    @Inject
    protected P presenter;
    protected Preference versionPreference;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.about);
        // If the key is missing from the XML this is null, and the next line throws.
        versionPreference = findPreference(PREF_VERSION);
        versionPreference.setOnPreferenceClickListener(this);
        // The presenter must already have been injected by the subclass's onAttach; otherwise this
        // is a NullPointerException.
        presenter.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attach in onStart and detach in onStop are paired, so the presenter only pushes
        // callbacks while the screen is visible.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * The connection and settings callbacks below have empty bodies; this screen shows only the
     * version.
     */
    @Override
    public void onOneClickConnectChanged(boolean oneClickConnect) {
    }

    @Override
    public void onConnectOnBootChanged(boolean connectOnBoot) {
    }

    @Override
    public void onSettings(@NonNull ISettings settings) {
        // The version from the settings fills the format argument of R.string.version.
        versionPreference.setTitle(getString(R.string.version, settings.getVersion()));
    }

    @Override
    public void onVpnClientTypeChanged(@NonNull VpnClientType[] currentItems, @NonNull VpnClientType selectedItem) {
    }

    @Override
    public void onProtocolChanged(@NonNull Protocol[] currentItems, @NonNull Protocol selectedItem) {
    }

    @Override
    public void onSplitTunnelingChanged(boolean enable) {
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
    }

    /**
     * Returns true only for the version preference, so clicks on any other preference go on to the
     * default handling.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean handled = false;
        if (PREF_VERSION.equals(preference.getKey())) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The cast requires the running Application to be a VpnApplication; the copied text
            // comes from its getAppInfo().
            ClipData clipData = ClipData.newPlainText("app info", ((VpnApplication) getActivity().getApplication()).getAppInfo());
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            handled = true;
        }

        return handled;
    }
}
