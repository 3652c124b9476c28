/*
 * Declares a Dagger component for the settings screen, combining ApplicationComponent's bindings
 * with SettingsViewModule to fill a SettingsActivity's injected members.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.app.view.SettingsActivity;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = SettingsViewModule.class)
public interface SettingsViewComponent {
    void inject(SettingsActivity activity);
}
