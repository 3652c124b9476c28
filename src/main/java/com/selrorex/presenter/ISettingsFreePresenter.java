package com.selrorex.presenter;

/**
 * The about screen's preferences: the version and the VPN states.
 */
public interface ISettingsFreePresenter extends ISettingsTypePresenter {
}
