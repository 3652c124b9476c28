package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.IMainPremiumView;

/**
 * The main screen's connect part and menu actions.
 */
public interface IMainPremiumPresenter extends IPresenter<IMainPremiumView> {
    void share();

    void whatIsMyIp();

    void encourageUs();

    /**
     * Does nothing while connected or connecting.
     */
    void connect();

    /**
     * Does nothing while disconnected or in an error.
     */
    void disconnect();
}
