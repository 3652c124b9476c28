package com.selrorex.view;

/**
 * The settings part of the main screen.
 */
public interface ISettingsPremiumView extends ISettingsTypeView {
}
