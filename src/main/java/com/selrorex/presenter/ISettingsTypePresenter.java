package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.ISettingsTypeView;

/**
 * A settings screen's presenter.
 */
public interface ISettingsTypePresenter extends IPresenter<ISettingsTypeView> {
}
