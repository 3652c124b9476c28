package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.IUserTypeView;

/**
 * App-wide: hands the user type to all attached views, the current one on attach and every
 * change after.
 */
public interface IUserTypePresenter extends IPresenter<IUserTypeView> {
}
