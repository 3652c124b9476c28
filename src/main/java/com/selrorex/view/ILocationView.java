/*
 * Callbacks through which a location list screen is told to show a loading state, the list with
 * its selection, and whether to offer more locations.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IView;
import com.selrorex.model.application.ILocation;

/**
 * The location picker.
 */
public interface ILocationView extends IView {
    void showLoading();

    /**
     * selected is null when no location is chosen.
     */
    void showLocationList(@NonNull ILocation[] data, @Nullable ILocation selected);

    void showAddMoreLocations(boolean show);
}
