package com.selrorex.view;

/**
 * The settings (about) screen's preferences.
 */
public interface ISettingsFreeView extends ISettingsTypeView {
}
