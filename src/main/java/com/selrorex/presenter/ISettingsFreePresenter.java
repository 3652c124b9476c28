package com.selrorex.presenter;

/**
 * The about screen's preferences: the version.
 */
public interface ISettingsFreePresenter extends ISettingsTypePresenter {
}
