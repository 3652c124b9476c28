/*
 * Declares a Dagger component for the main screen, combining ApplicationComponent's bindings with
 * MainViewModule so that inject fills a MainActivity's injected members.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.app.view.MainActivity;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = MainViewModule.class)
public interface MainViewComponent {
    void inject(MainActivity activity);
}
