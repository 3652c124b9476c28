/*
 * Location picker presenter: passes a chosen location on and opens the rate view when more
 * locations are asked for.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.IPresenter;
import com.selrorex.model.application.ILocation;
import com.selrorex.view.ILocationView;

/**
 * The location picker's presenter.
 */
public interface ILocationPresenter extends IPresenter<ILocationView> {
    void selectLocation(@NonNull ILocation location);

    void addMoreLocations();
}
