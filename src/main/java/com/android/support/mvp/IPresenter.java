package com.android.support.mvp;

import android.support.annotation.NonNull;

/**
 * Lifecycle: create() once, then attachView/detachView pairs, then destroy() once.
 */
public interface IPresenter<V extends IView> {
    void create();

    void attachView(@NonNull V view);

    void detachView(@NonNull V view);

    void destroy();
}
