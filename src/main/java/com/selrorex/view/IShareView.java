package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * The share chooser (opened by the application).
 */
public interface IShareView extends IView {
}
