/*
 * Builds the presenters that MainFragment needs, drawing every shared dependency from an
 * ApplicationComponent. Each dependency is read through a small Factory that asks the application
 * component again on every get() call and rejects null. The main and settings presenter factories
 * combine those providers, and DoubleCheck makes each component instance create each presenter
 * once and then reuse it. The nested Builder gathers the two modules and the application
 * component. After build(), inject() hands both presenter providers to MainFragment's members
 * injector.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.MainPremiumViewModule;
import com.selrorex.app.di.module.MainPremiumViewModule_ProvideMainPremiumPresenterFactory;
import com.selrorex.app.di.module.SettingsPremiumViewModule;
import com.selrorex.app.di.module.SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.app.view.MainFragment;
import com.selrorex.app.view.MainFragment_MembersInjector;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IMainPremiumPresenter;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainPremiumViewComponent implements MainPremiumViewComponent {
  /**
   * Shared by the main and settings presenter factories, so both receive whatever instance the
   * application component returns for the VPN state presenter.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IFirebaseAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventsUseCase> getEventsUseCaseProvider;

  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;

  /**
   * Also shared by both presenter factories; each get() asks the application component again
   * rather than caching.
   */
  private Provider<IConfigUseCase<IConfig>> getConfigUseCaseProvider;

  private Provider<IUserBillingUseCase> getUserUseCaseProvider;

  private Provider<IVpnClientUseCase> getClientUseCaseProvider;

  /**
   * Wrapped by DoubleCheck: the first get() runs the module's provide method, and later calls on
   * this component return that same presenter.
   */
  private Provider<IMainPremiumPresenter> provideMainPremiumPresenterProvider;

  private Provider<ISettingsUseCase> getSettingsUseCaseProvider;

  /**
   * Cached the same way as the main presenter, so repeated injections from one component share one
   * settings presenter.
   */
  private Provider<ISettingsPremiumPresenter> provideSettingsPremiumPresenterProvider;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  /**
   * Reached only from Builder.build(), after build() has checked that the required parts are set.
   */
  private DaggerMainPremiumViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every upstream provider field must be assigned before a module factory is
   * created, because create() captures the field values at that moment. Moving a presenter
   * provider above its inputs would hand it null references.
   */
  private void initialize(final Builder builder) {
    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // The application component is copied from the builder when the factory is created, so a
          // later call to the builder's setter does not change this component.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // If the application component returns null, this throws a NullPointerException with
            // the given message instead of passing null into a presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getVpnStatePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getAnalyticsUseCaseProvider =
        new Factory<IFirebaseAnalyticsUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IFirebaseAnalyticsUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAnalyticsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getEventsUseCaseProvider =
        new Factory<IEventsUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IEventsUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEventsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getApplicationUseCaseProvider =
        new Factory<IApplicationUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IApplicationUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApplicationUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getConfigUseCaseProvider =
        new Factory<IConfigUseCase<IConfig>>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IConfigUseCase<IConfig> get() {
            return Preconditions.checkNotNull(
                applicationComponent.getConfigUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserUseCaseProvider =
        new Factory<IUserBillingUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IUserBillingUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getClientUseCaseProvider =
        new Factory<IVpnClientUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IVpnClientUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getClientUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The main presenter takes seven inputs from the application component, together with the
    // required MainPremiumViewModule instance.
    this.provideMainPremiumPresenterProvider =
        DoubleCheck.provider(
            MainPremiumViewModule_ProvideMainPremiumPresenterFactory.create(
                builder.mainPremiumViewModule,
                getVpnStatePresenterProvider,
                getAnalyticsUseCaseProvider,
                getEventsUseCaseProvider,
                getApplicationUseCaseProvider,
                getConfigUseCaseProvider,
                getUserUseCaseProvider,
                getClientUseCaseProvider));
    // Only the settings presenter uses this provider, so it is assigned just before that
    // presenter's factory is created.
    this.getSettingsUseCaseProvider =
        new Factory<ISettingsUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ISettingsUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSettingsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Reuses the VPN state and config providers built for the main presenter, plus the settings
    // use case.
    this.provideSettingsPremiumPresenterProvider =
        DoubleCheck.provider(
            SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory.create(
                builder.settingsPremiumViewModule,
                getVpnStatePresenterProvider,
                getConfigUseCaseProvider,
                getSettingsUseCaseProvider));
    // Needs both cached presenter providers, so it must be created last in initialize().
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            provideMainPremiumPresenterProvider, provideSettingsPremiumPresenterProvider);
  }

  @Override
  public void inject(MainFragment fragment) {
    // Calling this twice on the same component gives the fragment the same two presenter
    // instances, because both providers are DoubleCheck-wrapped.
    mainFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MainPremiumViewModule mainPremiumViewModule;

    private SettingsPremiumViewModule settingsPremiumViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * MainPremiumViewModule and ApplicationComponent are mandatory, but SettingsPremiumViewModule
     * falls back to a default instance. For example, builder().applicationComponent(c).build()
     * with no main module throws IllegalStateException naming the module class.
     */
    public MainPremiumViewComponent build() {
      if (mainPremiumViewModule == null) {
        throw new IllegalStateException(
            MainPremiumViewModule.class.getCanonicalName() + " must be set");
      }
      if (settingsPremiumViewModule == null) {
        this.settingsPremiumViewModule = new SettingsPremiumViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainPremiumViewComponent(this);
    }

    public Builder mainPremiumViewModule(MainPremiumViewModule mainPremiumViewModule) {
      // Each setter rejects null at once, so a missing part surfaces in build() rather than as a
      // null later.
      this.mainPremiumViewModule = Preconditions.checkNotNull(mainPremiumViewModule);
      return this;
    }

    public Builder settingsPremiumViewModule(
        SettingsPremiumViewModule settingsPremiumViewModule) {
      this.settingsPremiumViewModule = Preconditions.checkNotNull(settingsPremiumViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
