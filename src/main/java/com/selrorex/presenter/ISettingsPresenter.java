package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.ISettingsView;

/**
 * The settings activity's presenter.
 */
public interface ISettingsPresenter extends IPresenter<ISettingsView> {
}
