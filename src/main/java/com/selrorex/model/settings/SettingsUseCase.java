/*
 * Loads the settings once from SharedPreferences into a single Settings object, then keeps that
 * object, the stored values and the registered observers in step. Each setter compares with the
 * held value, updates the object, saves through save(), then notifies a snapshot of the observers,
 * in that order, so an observer reading the settings it is handed sees the new value. The per-key
 * user flags live beside the values under the "user." prefix and are only ever written as true.
 */
package com.selrorex.model.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the settings and the "chosen by the user" flags in SharedPreferences; a value never saved
 * comes from the default settings, the version always does.
 */
public final class SettingsUseCase implements ISettingsUseCase {
    private static final String PREFERENCES = "settings";
    private static final String KEY_ONE_CLICK_CONNECT = "oneClickConnect";
    private static final String KEY_CONNECT_ON_BOOT = "connectOnBoot";
    private static final String KEY_VPN_CLIENT_TYPE = "vpnClientType";
    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_SPLIT_TUNNELING = "splitTunneling";
    /**
     * Prefix of the user flag of each key.
     */
    private static final String USER = "user.";

    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private final Settings settings;
    /**
     * Insertion-ordered, so observers hear changes in the order they registered; registering the
     * same observer twice keeps one entry.
     */
    @NonNull
    private final Set<Observer> observers = new LinkedHashSet<>();

    public SettingsUseCase(@NonNull Context context, @NonNull Settings defaultSettings) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Each stored value falls back to the default's; the enums are stored by name(), so
        // valueOf restores them, and it throws IllegalArgumentException for a stored name that
        // matches no constant.
        settings = new Settings(
                preferences.getBoolean(KEY_ONE_CLICK_CONNECT, defaultSettings.isOneClickConnect()),
                preferences.getBoolean(KEY_CONNECT_ON_BOOT, defaultSettings.isConnectOnBoot()),
                VpnClientType.valueOf(preferences.getString(KEY_VPN_CLIENT_TYPE, defaultSettings.getVpnClientType().name())),
                Protocol.valueOf(preferences.getString(KEY_PROTOCOL, defaultSettings.getProtocol().name())),
                preferences.getBoolean(KEY_SPLIT_TUNNELING, defaultSettings.isSplitTunneling()),
                defaultSettings.getVersion());
    }

    @NonNull
    @Override
    public ISettings getSettings() {
        return settings;
    }

    @Override
    public void setOneClickConnect(final boolean value, final boolean byUser) {
        // An unchanged value returns before saving, so a repeated call with byUser true does not
        // set the user flag and observers are not called.
        if (settings.isOneClickConnect() == value) {
            return;
        }

        settings.setOneClickConnect(value);
        save(KEY_ONE_CLICK_CONNECT, value, byUser);
        // Iterates a copy, so an observer may register or unregister during the callback without
        // disturbing the loop.
        for (final Observer observer : observers()) {
            observer.onOneClickConnectChanged(settings, value);
        }
    }

    @Override
    public void setConnectOnBoot(final boolean value, final boolean byUser) {
        if (settings.isConnectOnBoot() == value) {
            return;
        }

        settings.setConnectOnBoot(value);
        save(KEY_CONNECT_ON_BOOT, value, byUser);
        for (final Observer observer : observers()) {
            observer.onConnectOnBootChanged(settings, value);
        }
    }

    @Override
    public void setVpnClientType(@NonNull final VpnClientType value, final boolean byUser) {
        if (settings.getVpnClientType() == value) {
            return;
        }

        settings.setVpnClientType(value);
        save(KEY_VPN_CLIENT_TYPE, value, byUser);
        for (final Observer observer : observers()) {
            observer.onVpnClientTypeChanged(settings, value);
        }
    }

    @Override
    public void setProtocol(@NonNull final Protocol value, final boolean byUser) {
        if (settings.getProtocol() == value) {
            return;
        }

        settings.setProtocol(value);
        save(KEY_PROTOCOL, value, byUser);
        for (final Observer observer : observers()) {
            observer.onProtocolChanged(settings, value);
        }
    }

    @Override
    public void setSplitTunneling(final boolean value, final boolean byUser) {
        if (settings.isSplitTunneling() == value) {
            return;
        }

        settings.setSplitTunneling(value);
        save(KEY_SPLIT_TUNNELING, value, byUser);
        for (final Observer observer : observers()) {
            observer.onSplitTunnelingChanged(settings, value);
        }
    }

    @Override
    public boolean hasUserOneClickConnect() {
        // False for a key the user never chose, since the flag is written only by save() with
        // byUser true.
        return preferences.getBoolean(USER + KEY_ONE_CLICK_CONNECT, false);
    }

    @Override
    public boolean hasUserConnectOnBoot() {
        return preferences.getBoolean(USER + KEY_CONNECT_ON_BOOT, false);
    }

    @Override
    public boolean hasUserVpnClientType() {
        return preferences.getBoolean(USER + KEY_VPN_CLIENT_TYPE, false);
    }

    @Override
    public boolean hasUserProtocol() {
        return preferences.getBoolean(USER + KEY_PROTOCOL, false);
    }

    @Override
    public boolean hasUserSplitTunneling() {
        return preferences.getBoolean(USER + KEY_SPLIT_TUNNELING, false);
    }

    @Override
    public void register(@NonNull final Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull final Observer observer) {
        observers.remove(observer);
    }

    /**
     * Saves a changed value and, when byUser, the user flag of key.
     */
    private void save(@NonNull final String key, @NonNull final Object value, final boolean byUser) {
        // One editor holds the value and its flag, so both are applied together; for example
        // setProtocol(p, true) puts "protocol" = p.name() and "user.protocol" = true.
        final SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-Boolean value is taken to be an enum and saved by its constant name,
            // matching the valueOf reads in the constructor.
            editor.putString(key, ((Enum<?>) value).name());
        }
        if (byUser) {
            editor.putBoolean(USER + key, true);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    @NonNull
    private Observer[] observers() {
        // Snapshot array of the current observers, sized to the set.
        return observers.toArray(new Observer[observers.size()]);
    }
}
