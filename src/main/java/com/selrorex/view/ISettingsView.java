package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * The settings (about) screen.
 */
public interface ISettingsView extends IView {
}
