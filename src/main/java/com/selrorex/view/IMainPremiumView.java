package com.selrorex.view;

import android.support.annotation.Nullable;

import com.selrorex.model.application.ILocation;

/**
 * The connect part of the main screen.
 */
public interface IMainPremiumView extends IVpnStateView {
    void onLocationChanged(@Nullable ILocation location);
}
