package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.IVpnStateView;

/**
 * App-wide: hands every VPN client state to all attached views (several at once), and the
 * current one to a view on attach.
 */
public interface IVpnStatePresenter extends IPresenter<IVpnStateView> {
}
