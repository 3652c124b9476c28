/*
 * Declares the application-wide Dagger graph. Eleven modules supply the bindings, and the getters
 * expose use cases and presenters to the view components built on top of it. The inject method
 * fills the application's injected fields.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.PerApp;
import com.selrorex.app.di.module.AdsModule;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.BillingModule;
import com.selrorex.app.di.module.BrowserPopupModule;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.ConfigModule;
import com.selrorex.app.di.module.EventsModule;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app.di.module.ViewModule;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.Component;

/**
 * Under this scope, the generated component wraps every binding in DoubleCheck. As a result, each
 * getter returns one shared instance for the life of the component.
 */
@PerApp
@Component(
  modules = {
    BrowserPopupModule.class,
    AdsModule.class,
    AnalyticsModule.class,
    EventsModule.class,
    BillingModule.class,
    ApplicationModule.class,
    ConfigModule.class,
    UserModule.class,
    SettingsModule.class,
    ClientModule.class,
    ViewModule.class
  }
)
public interface ApplicationComponent {
    IVpnStatePresenter getVpnStatePresenter();

    IUserTypePresenter getUserTypePresenter();

    IFirebaseAnalyticsUseCase getAnalyticsUseCase();

    IEventsUseCase getEventsUseCase();

    IApplicationUseCase getApplicationUseCase();

    // Typed with the base IConfig, so the components that depend on this one receive it in that
    // form.
    IConfigUseCase<IConfig> getConfigUseCase();

    IUserBillingUseCase getUserUseCase();

    IVpnClientUseCase getClientUseCase();

    ISettingsUseCase getSettingsUseCase();

    IBillingUseCase getBillingUseCase();

    // Fills the VpnApplication's injected members; call it before the application reads them.
    void inject(VpnApplication application);
}
