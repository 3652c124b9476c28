package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * The browser on the "what is my IP" page (opened by the application).
 */
public interface IWhatIsMyIpView extends IView {
}
