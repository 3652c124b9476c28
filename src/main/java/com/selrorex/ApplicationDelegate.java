package com.selrorex;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IViewRouter;

/**
 * Hooks the application offers to its receivers and activities.
 */
public interface ApplicationDelegate {
    void onBoot();

    void onAppLaunched();

    void onReferrer(@NonNull String referrer);

    /**
     * The resumed screen, or null when it pauses.
     */
    void onActiveViewRouter(@Nullable IViewRouter viewRouter);

    @NonNull
    Class<? extends Activity> getMainActivity();
}
