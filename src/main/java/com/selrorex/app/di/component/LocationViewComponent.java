/*
 * Declares a Dagger component for the location dialog that draws on ApplicationComponent's
 * bindings plus LocationViewModule to fill a LocationDialog's injected members.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.app.view.LocationDialog;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = LocationViewModule.class)
public interface LocationViewComponent {
    void inject(LocationDialog dialog);
}
