/*
 * Holds the user-facing connection preferences: one-click connect, connect on boot and a vibration
 * sub-config. PreferencesConfigMapper fills it from JSON and writes the same three values back.
 */
package com.selrorex.model.config;

@SuppressWarnings("WeakerAccess")
public final class PreferencesConfig {

    private boolean oneClickConnect;
    private boolean connectOnBoot;
    private VibrationConfig vibrationConfig;

    /**
     * Both flags false with a fresh VibrationConfig; PreferencesConfigMapper starts from these
     * values, while Config passes its own defaults through the three-argument constructor.
     */
    public PreferencesConfig() {
        this(false,
                false,
                new VibrationConfig());
    }

    /**
     * The vibration argument is stored as given, null included.
     */
    public PreferencesConfig(boolean oneClickConnect, boolean connectOnBoot, VibrationConfig vibrationConfig) {
        this.oneClickConnect = oneClickConnect;
        this.connectOnBoot = connectOnBoot;
        this.vibrationConfig = vibrationConfig;
    }

    public boolean isOneClickConnect() {
        return oneClickConnect;
    }

    public void setOneClickConnect(boolean oneClickConnect) {
        this.oneClickConnect = oneClickConnect;
    }

    public boolean isConnectOnBoot() {
        return connectOnBoot;
    }

    public void setConnectOnBoot(boolean connectOnBoot) {
        this.connectOnBoot = connectOnBoot;
    }

    public VibrationConfig getVibrationConfig() {
        return vibrationConfig;
    }

    public void setVibrationConfig(VibrationConfig vibrationConfig) {
        this.vibrationConfig = vibrationConfig;
    }
}
