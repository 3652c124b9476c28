/*
 * Drives a settings view while it is attached. attachView stores the view, registers for settings
 * and config changes, sends every current value, and then attaches the view to the shared VPN
 * state presenter; detachView undoes each of these steps and drops the view. Setters called from
 * the view go straight to the settings use case with true as the second argument, and the change
 * callbacks that come back are passed on to the view. The client type and protocol are always sent
 * together with the choices from the current config, so a change to either one, or a new config,
 * sends both lists again.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.IVpnClientsConfig;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.settings.ISettings;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.view.ISettingsTypeView;

/**
 * While attached, shows the settings and the choices the config offers, and follows both.
 */
public final class SettingsPremiumPresenter implements ISettingsPremiumPresenter,
        ISettingsUseCase.Observer, IConfigUseCase.Observer<IConfig> {
    @NonNull
    private final IVpnStatePresenter vpnStatePresenter;
    @NonNull
    private final IConfigUseCase<IConfig> configUseCase;
    @NonNull
    private final ISettingsUseCase settingsUseCase;
    /**
     * Non-null only between attachView and detachView. Every callback checks it before use.
     */
    @Nullable
    private ISettingsTypeView view;

    public SettingsPremiumPresenter(@NonNull IVpnStatePresenter vpnStatePresenter,
                                    @NonNull IConfigUseCase<IConfig> configUseCase,
                                    @NonNull ISettingsUseCase settingsUseCase) {
        this.vpnStatePresenter = vpnStatePresenter;
        this.configUseCase = configUseCase;
        this.settingsUseCase = settingsUseCase;
    }

    @Override
    public void create() {
    }

    @Override
    public void attachView(@NonNull final ISettingsTypeView view) {
        // Stored before anything else because onConfigLoaded, called below, does nothing while the
        // view is null.
        this.view = view;
        settingsUseCase.register(this);
        configUseCase.register(this);

        final ISettings settings = settingsUseCase.getSettings();
        view.onSettings(settings);
        view.onOneClickConnectChanged(settings.isOneClickConnect());
        view.onConnectOnBootChanged(settings.isConnectOnBoot());
        // Reuses the config callback so the client type and protocol lists are built the same way
        // here as on a config change.
        onConfigLoaded(configUseCase.getConfig());
        view.onSplitTunnelingChanged(settings.isSplitTunneling());

        // The VPN state presenter keeps its own set of views and sends the current VPN state on
        // attach. It is detached separately in detachView.
        vpnStatePresenter.attachView(view);
    }

    @Override
    public void detachView(@NonNull final ISettingsTypeView view) {
        settingsUseCase.unregister(this);
        configUseCase.unregister(this);
        vpnStatePresenter.detachView(view);
        this.view = null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setOneClickConnect(final boolean oneClickConnect) {
        // The view is not updated here. It changes when the settings use case reports back through
        // onOneClickConnectChanged while this presenter is registered; the other setters work the
        // same way.
        settingsUseCase.setOneClickConnect(oneClickConnect, true);
    }

    @Override
    public void setConnectOnBoot(final boolean connectOnBoot) {
        settingsUseCase.setConnectOnBoot(connectOnBoot, true);
    }

    @Override
    public void setVpnClientType(@NonNull final VpnClientType vpnClientType) {
        settingsUseCase.setVpnClientType(vpnClientType, true);
    }

    @Override
    public void setProtocol(@NonNull final Protocol protocol) {
        settingsUseCase.setProtocol(protocol, true);
    }

    @Override
    public void setSplitTunneling(final boolean splitTunneling) {
        settingsUseCase.setSplitTunneling(splitTunneling, true);
    }

    // The null checks cover a call that was already under way when the view detached.

    @Override
    public void onOneClickConnectChanged(@NonNull final ISettings settings, final boolean newValue) {
        if (null != view) {
            view.onOneClickConnectChanged(newValue);
        }
    }

    @Override
    public void onConnectOnBootChanged(@NonNull final ISettings settings, final boolean newValue) {
        if (null != view) {
            view.onConnectOnBootChanged(newValue);
        }
    }

    @Override
    public void onVpnClientTypeChanged(@NonNull final ISettings settings, @NonNull final VpnClientType newValue) {
        // A client type change sends both the client type and the protocol lists again, because
        // onConfigLoaded always sends both.
        onConfigLoaded(configUseCase.getConfig());
    }

    @Override
    public void onProtocolChanged(@NonNull final ISettings settings, @NonNull final Protocol newValue) {
        onConfigLoaded(configUseCase.getConfig());
    }

    @Override
    public void onSplitTunnelingChanged(@NonNull final ISettings settings, final boolean newValue) {
        if (null != view) {
            view.onSplitTunnelingChanged(newValue);
        }
    }

    /**
     * Shows the client type and protocol with the choices the config offers (they may change
     * with it).
     */
    @Override
    public void onConfigLoaded(@NonNull final IConfig config) {
        if (null != view) {
            final ISettings settings = settingsUseCase.getSettings();
            final IVpnClientsConfig clientsConfig = config.getVpnClientsConfig();
            // The item arrays come from the config and the selection comes from the settings. The
            // selected value is passed as it is read, with no check against the items.
            view.onVpnClientTypeChanged(clientsConfig.getVpnClientTypes(), settings.getVpnClientType());
            // The protocol choices come from the OpenVPN part of the clients config, whichever
            // client type is selected.
            view.onProtocolChanged(clientsConfig.getOpenVpnClientConfig().getProtocols(), settings.getProtocol());
        }
    }
}
