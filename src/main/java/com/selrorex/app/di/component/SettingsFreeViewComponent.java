/*
 * Declares a Dagger component for the free settings screen, combining ApplicationComponent's
 * bindings with SettingsFreeViewModule to fill a SettingsFreeFragment's injected members.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.SettingsFreeViewModule;
import com.selrorex.app.view.SettingsFreeFragment;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = SettingsFreeViewModule.class)
public interface SettingsFreeViewComponent {
    void inject(SettingsFreeFragment fragment);
}
