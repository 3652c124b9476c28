package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

/**
 * Reports itself to the application as the active view router while resumed, and passes the
 * views it does not open itself on to the application.
 */
public abstract class BaseActivity extends AppCompatActivity implements IViewRouter {

    @NonNull
    protected ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getApplication()).getApplicationComponent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onActiveViewRouter(this);
    }

    @Override
    protected void onPause() {
        onActiveViewRouter(null);
        super.onPause();
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        ((VpnApplication) getApplication()).openView(view, data);
    }

    private void onActiveViewRouter(@Nullable final IViewRouter router) {
        ((VpnApplication) getApplication()).onActiveViewRouter(router);
    }
}
