/*
 * Declares a per-view component that depends on ApplicationComponent and combines the main and
 * settings premium modules to inject MainFragment.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.MainPremiumViewModule;
import com.selrorex.app.di.module.SettingsPremiumViewModule;
import com.selrorex.app.view.MainFragment;

import dagger.Component;

@PerView
@Component(
  dependencies = ApplicationComponent.class,
  modules = {
    MainPremiumViewModule.class,
    SettingsPremiumViewModule.class
  }
)
public interface MainPremiumViewComponent {
    void inject(MainFragment fragment);
}
