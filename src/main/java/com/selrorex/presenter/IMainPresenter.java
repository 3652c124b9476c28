package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.IMainView;

/**
 * The main activity's presenter: VPN states and the user type.
 */
public interface IMainPresenter extends IPresenter<IMainView> {
}
