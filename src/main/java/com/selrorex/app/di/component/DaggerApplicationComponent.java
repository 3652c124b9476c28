package com.selrorex.app.di.component;

import android.content.Context;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.VpnApplication_MembersInjector;
import com.selrorex.app.di.module.AdsModule;
import com.selrorex.app.di.module.AdsModule_ProvideAdsUseCaseFactory;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.AnalyticsModule_ProvideAnalyticsUseCaseFactory;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.ApplicationModule_ProvideApplicationUseCaseFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideContextFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideCryptFactory;
import com.selrorex.app.di.module.BillingModule;
import com.selrorex.app.di.module.BillingModule_ProvideBillingUseCaseFactory;
import com.selrorex.app.di.module.BrowserPopupModule;
import com.selrorex.app.di.module.BrowserPopupModule_ProvideBrowserPopupUseCaseFactory;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.ClientModule_ProvideClientUseCaseFactory;
import com.selrorex.app.di.module.ConfigModule;
import com.selrorex.app.di.module.ConfigModule_ProvideConfigUseCaseFactory;
import com.selrorex.app.di.module.EventsModule;
import com.selrorex.app.di.module.EventsModule_ProvideEventsUseCaseFactory;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.SettingsModule_ProvideSettingsUseCaseFactory;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app.di.module.UserModule_ProvideUserLocalRepositoryFactory;
import com.selrorex.app.di.module.UserModule_ProvideUserRemoteRepositoryFactory;
import com.selrorex.app.di.module.UserModule_ProvideUserUseCaseFactory;
import com.selrorex.app.di.module.ViewModule;
import com.selrorex.app.di.module.ViewModule_ProvideVpnStatePresenterFactory;
import com.selrorex.app.di.module.ViewModule_ProvideUserTypePresenterFactory;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserBillingRemoteRepository;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.IUserLocalRepository;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the application graph at construction: initialize wraps each module factory in
 * DoubleCheck, so every binding is created lazily on its first get and then reused for the life of
 * this component. Context and crypt feed the use cases, the use cases feed the two presenters, and
 * thirteen providers are handed to the application's members injector. The getters and inject only
 * read those providers. The Builder gathers the modules and rejects any required one that is
 * missing.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is assigned once in initialize and not reassigned afterwards. Crypt feeds
   * the config and remote user repository bindings and is also injected into the application.
   */
  private Provider<ICrypt> provideCryptProvider;
  private Provider<IBrowserPopupUseCase> provideBrowserPopupUseCaseProvider;
  /**
   * Shared by seven bindings: ads, analytics, application, config, the local user repository,
   * settings and client.
   */
  private Provider<Context> provideContextProvider;
  private Provider<IAdsUseCase> provideAdsUseCaseProvider;
  private Provider<IFirebaseAnalyticsUseCase> provideAnalyticsUseCaseProvider;
  private Provider<IEventsUseCase> provideEventsUseCaseProvider;
  private Provider<IBillingUseCase> provideBillingUseCaseProvider;
  private Provider<IApplicationUseCase> provideApplicationUseCaseProvider;
  private Provider<IConfigUseCase<IConfig>> provideConfigUseCaseProvider;
  /**
   * The two repositories have no getter; they only feed provideUserUseCaseProvider.
   */
  private Provider<IUserLocalRepository> provideUserLocalRepositoryProvider;
  private Provider<IUserBillingRemoteRepository> provideUserRemoteRepositoryProvider;
  private Provider<IUserBillingUseCase> provideUserUseCaseProvider;
  private Provider<ISettingsUseCase> provideSettingsUseCaseProvider;
  private Provider<IVpnClientUseCase> provideClientUseCaseProvider;
  private Provider<IVpnStatePresenter> provideVpnStatePresenterProvider;
  private Provider<IUserTypePresenter> provideUserTypePresenterProvider;
  /**
   * Created last so it can capture the finished providers; inject delegates to it.
   */
  private MembersInjector<VpnApplication> vpnApplicationMembersInjector;

  private DaggerApplicationComponent(Builder builder) {
    // Enforced only when assertions are enabled. The private constructor is reached only from
    // Builder.build, which passes itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way in, since the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The statements follow dependency order: a provider must be assigned before any later line
   * passes it to a factory, or that factory captures null. For example, moving the context line
   * below the ads line would leave ads holding a null context provider.
   */
  private void initialize(final Builder builder) {
    // Comes first because the config binding and the remote user repository take it.
    this.provideCryptProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCryptFactory.create(builder.applicationModule));
    this.provideBrowserPopupUseCaseProvider =
        DoubleCheck.provider(
            BrowserPopupModule_ProvideBrowserPopupUseCaseFactory.create(builder.browserPopupModule));
    // Assigned before ads, its first user, and reused by six later bindings.
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideAdsUseCaseProvider =
        DoubleCheck.provider(
            AdsModule_ProvideAdsUseCaseFactory.create(builder.adsModule, provideContextProvider));
    this.provideAnalyticsUseCaseProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsUseCaseFactory.create(
                builder.analyticsModule, provideContextProvider));
    this.provideEventsUseCaseProvider =
        DoubleCheck.provider(EventsModule_ProvideEventsUseCaseFactory.create(builder.eventsModule));
    this.provideBillingUseCaseProvider =
        DoubleCheck.provider(BillingModule_ProvideBillingUseCaseFactory.create(builder.billingModule));
    this.provideApplicationUseCaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationUseCaseFactory.create(
                builder.applicationModule, provideContextProvider));
    // Needs both context and crypt, so both must already be set.
    this.provideConfigUseCaseProvider =
        DoubleCheck.provider(
            ConfigModule_ProvideConfigUseCaseFactory.create(
                builder.configModule, provideContextProvider, provideCryptProvider));
    this.provideUserLocalRepositoryProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserLocalRepositoryFactory.create(
                builder.userModule, provideContextProvider));
    this.provideUserRemoteRepositoryProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserRemoteRepositoryFactory.create(
                builder.userModule, provideCryptProvider));
    // Built from the two repositories above. Both are cached, so every get of the user use case
    // uses the same pair.
    this.provideUserUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserUseCaseFactory.create(
                builder.userModule,
                provideUserLocalRepositoryProvider,
                provideUserRemoteRepositoryProvider));
    this.provideSettingsUseCaseProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsUseCaseFactory.create(
                builder.settingsModule, provideContextProvider));
    this.provideClientUseCaseProvider =
        DoubleCheck.provider(
            ClientModule_ProvideClientUseCaseFactory.create(
                builder.clientModule, provideContextProvider));
    // Each presenter takes one use case: the VPN state presenter the client use case, and the user
    // type presenter the user use case.
    this.provideVpnStatePresenterProvider =
        DoubleCheck.provider(
            ViewModule_ProvideVpnStatePresenterFactory.create(
                builder.viewModule, provideClientUseCaseProvider));
    this.provideUserTypePresenterProvider =
        DoubleCheck.provider(
            ViewModule_ProvideUserTypePresenterFactory.create(
                builder.viewModule, provideUserUseCaseProvider));
    // Gets the same cached providers that the getters use. Fields injected into the application
    // are therefore the very instances that later getter calls return.
    this.vpnApplicationMembersInjector =
        VpnApplication_MembersInjector.create(
            provideCryptProvider,
            provideBrowserPopupUseCaseProvider,
            provideAdsUseCaseProvider,
            provideAnalyticsUseCaseProvider,
            provideEventsUseCaseProvider,
            provideBillingUseCaseProvider,
            provideApplicationUseCaseProvider,
            provideConfigUseCaseProvider,
            provideUserUseCaseProvider,
            provideSettingsUseCaseProvider,
            provideClientUseCaseProvider,
            provideVpnStatePresenterProvider,
            provideUserTypePresenterProvider);
  }

  /**
   * Each getter returns the cached instance, which is created on the first call made through any
   * getter or injection.
   */
  @Override
  public IVpnStatePresenter getVpnStatePresenter() {
    return provideVpnStatePresenterProvider.get();
  }

  @Override
  public IUserTypePresenter getUserTypePresenter() {
    return provideUserTypePresenterProvider.get();
  }

  @Override
  public IFirebaseAnalyticsUseCase getAnalyticsUseCase() {
    return provideAnalyticsUseCaseProvider.get();
  }

  @Override
  public IEventsUseCase getEventsUseCase() {
    return provideEventsUseCaseProvider.get();
  }

  @Override
  public IApplicationUseCase getApplicationUseCase() {
    return provideApplicationUseCaseProvider.get();
  }

  @Override
  public IConfigUseCase<IConfig> getConfigUseCase() {
    return provideConfigUseCaseProvider.get();
  }

  @Override
  public IUserBillingUseCase getUserUseCase() {
    return provideUserUseCaseProvider.get();
  }

  @Override
  public IVpnClientUseCase getClientUseCase() {
    return provideClientUseCaseProvider.get();
  }

  @Override
  public ISettingsUseCase getSettingsUseCase() {
    return provideSettingsUseCaseProvider.get();
  }

  @Override
  public IBillingUseCase getBillingUseCase() {
    return provideBillingUseCaseProvider.get();
  }

  /**
   * The providers are cached, so a repeated inject supplies the same instances again.
   */
  @Override
  public void inject(VpnApplication application) {
    vpnApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Collects the modules; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private BrowserPopupModule browserPopupModule;
    private AdsModule adsModule;
    private AnalyticsModule analyticsModule;
    private EventsModule eventsModule;
    private BillingModule billingModule;
    private ApplicationModule applicationModule;
    private ConfigModule configModule;
    private UserModule userModule;
    private SettingsModule settingsModule;
    private ClientModule clientModule;
    private ViewModule viewModule;

    private Builder() {}

    /**
     * A required module left unset makes build throw IllegalStateException naming that module's
     * class. The events, client and view modules fall back to new default instances. For example,
     * omitting only clientModule still builds, while omitting adsModule throws.
     */
    public ApplicationComponent build() {
      if (browserPopupModule == null) {
        throw new IllegalStateException(
            BrowserPopupModule.class.getCanonicalName() + " must be set");
      }
      if (adsModule == null) {
        throw new IllegalStateException(AdsModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      if (eventsModule == null) {
        // Default instance, built with its no-argument constructor.
        this.eventsModule = new EventsModule();
      }
      if (billingModule == null) {
        throw new IllegalStateException(BillingModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        // Default instance, as for the events module.
        this.clientModule = new ClientModule();
      }
      if (viewModule == null) {
        // Default instance, as for the events module.
        this.viewModule = new ViewModule();
      }
      // Passes itself in. initialize reads the module fields right away, so later setter calls on
      // this builder do not change the built component.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Each setter rejects null with a NullPointerException from checkNotNull, so a null module
     * fails at the setter rather than in build.
     */
    public Builder browserPopupModule(BrowserPopupModule browserPopupModule) {
      this.browserPopupModule = Preconditions.checkNotNull(browserPopupModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Optional: build supplies a default if this is never called.
     */
    public Builder eventsModule(EventsModule eventsModule) {
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * Optional: build supplies a default if this is never called.
     */
    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    /**
     * Optional: build supplies a default if this is never called.
     */
    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
