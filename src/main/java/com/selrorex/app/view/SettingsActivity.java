/*
 * Builds a settings component from the application component, injects the presenter and drives it
 * through the activity lifecycle: create in onCreate, attach and detach around onStart and onStop,
 * and destroy in onDestroy. The content fragment is added only on a fresh start.
 */
package com.selrorex.app.view;

import android.os.Bundle;

import com.selrorex.app.di.component.DaggerSettingsViewComponent;
import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.view.ISettingsView;

import javax.inject.Inject;

/**
 * The settings (about) screen; its content is SettingsFreeFragment.
 */
public final class SettingsActivity extends BaseActivity implements ISettingsView {

    @Inject
    protected ISettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before presenter.create(), since presenter stays null until
        // inject(this) runs.
        DaggerSettingsViewComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .settingsViewModule(new SettingsViewModule())
                .build()
                .inject(this);
        presenter.create();

        // A recreated activity gets its fragment back from the saved state.
        if (null == savedInstanceState) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, new SettingsFreeFragment())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view is attached only while the activity is started; onStop detaches the same
        // instance.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so the presenter is released last.
        presenter.destroy();
    }
}
