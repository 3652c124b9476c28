/*
 * Builds the presenter for SettingsActivity from dependencies exported by an ApplicationComponent.
 * Four factories fetch the VPN state presenter, user type presenter, analytics use case and events
 * use case on each get() and reject null results. SettingsViewModule's factory combines them, and
 * DoubleCheck keeps a single presenter per component instance. inject() places that presenter into
 * SettingsActivity. Builder.build() requires an ApplicationComponent and creates a default
 * SettingsViewModule if none was set.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.app.di.module.SettingsViewModule_ProvideSettingsPresenterFactory;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.app.view.SettingsActivity;
import com.selrorex.app.view.SettingsActivity_MembersInjector;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsViewComponent implements SettingsViewComponent {
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IUserTypePresenter> getUserTypePresenterProvider;

  private Provider<IFirebaseAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventsUseCase> getEventsUseCaseProvider;

  /**
   * Created on the first get() and then reused by this component, because it is wrapped by
   * DoubleCheck.
   */
  private Provider<ISettingsPresenter> provideSettingsPresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private DaggerSettingsViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The upstream providers must be assigned before the presenter factory, because create()
   * captures their values at call time; reversing the order would pass null providers.
   */
  private void initialize(final Builder builder) {
    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // Copied from the builder at construction, so changing the builder afterwards leaves
          // this component bound to the original application component.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // Turns a null from the application component into a NullPointerException carrying
            // this message.
            return Preconditions.checkNotNull(
                applicationComponent.getVpnStatePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserTypePresenterProvider =
        new Factory<IUserTypePresenter>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IUserTypePresenter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserTypePresenter(),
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
    // Combines the four upstream providers with the module, which build() ensures is non-null.
    this.provideSettingsPresenterProvider =
        DoubleCheck.provider(
            SettingsViewModule_ProvideSettingsPresenterFactory.create(
                builder.settingsViewModule,
                getVpnStatePresenterProvider,
                getUserTypePresenterProvider,
                getAnalyticsUseCaseProvider,
                getEventsUseCaseProvider));
    // Created last, since it depends on the cached presenter provider.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(provideSettingsPresenterProvider);
  }

  @Override
  public void inject(SettingsActivity activity) {
    // Each call on the same component injects the same settings presenter instance.
    settingsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SettingsViewModule settingsViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is optional and falls back to a new default instance. The application component
     * is required, and leaving it out throws IllegalStateException naming its class.
     */
    public SettingsViewComponent build() {
      if (settingsViewModule == null) {
        this.settingsViewModule = new SettingsViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsViewComponent(this);
    }

    public Builder settingsViewModule(SettingsViewModule settingsViewModule) {
      // Null is rejected here rather than being treated as unset.
      this.settingsViewModule = Preconditions.checkNotNull(settingsViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
