/*
 * Settings screen for the free variant, which adds only dependency injection to
 * SettingsTypeFragment: on attach it builds a Dagger component from the application component and
 * a SettingsFreeViewModule, and that component supplies the inherited presenter.
 */
package com.selrorex.app.view;

import android.content.Context;

import com.selrorex.app.di.component.DaggerSettingsFreeViewComponent;
import com.selrorex.app.di.module.SettingsFreeViewModule;
import com.selrorex.presenter.ISettingsFreePresenter;
import com.selrorex.view.ISettingsFreeView;

public final class SettingsFreeFragment extends SettingsTypeFragment<ISettingsFreePresenter> implements ISettingsFreeView {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting right after super.onAttach sets the presenter before onCreatePreferences calls
        // presenter.create().
        DaggerSettingsFreeViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsFreeViewModule(new SettingsFreeViewModule())
                .build()
                .inject(this);
    }
}
