package com.selrorex.app.di.component;

import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.app.di.module.LocationViewModule_ProvideLocationPresenterFactory;
import com.selrorex.app.view.LocationDialog;
import com.selrorex.app.view.LocationDialog_MembersInjector;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.ILocationPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LocationDialog's graph on top of an application component. Four factories forward to
 * that component's getters, and the location module builds a presenter from those four use cases.
 * That presenter is cached per component and injected into the dialog. The Builder requires both
 * the module and the application component.
 */
public final class DaggerLocationViewComponent implements LocationViewComponent {
  private Provider<IEventsUseCase> getEventsUseCaseProvider;
  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;
  private Provider<IUserBillingUseCase> getUserUseCaseProvider;
  private Provider<IConfigUseCase<IConfig>> getConfigUseCaseProvider;
  private Provider<ILocationPresenter> provideLocationPresenterProvider;
  private MembersInjector<LocationDialog> locationDialogMembersInjector;

  private DaggerLocationViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // These factories do not cache: each get asks the application component again, which returns
    // its own cached instance. If that getter returns null, the result is a NullPointerException
    // with the given message.
    this.getEventsUseCaseProvider =
        new Factory<IEventsUseCase>() {
          // Read when initialize runs, so changing the builder afterwards has no effect.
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
    // Cached per component. The presenter is created on the first injection, and any later dialog
    // injected through this same component receives the same one.
    this.provideLocationPresenterProvider =
        DoubleCheck.provider(
            LocationViewModule_ProvideLocationPresenterFactory.create(
                builder.locationViewModule,
                getEventsUseCaseProvider,
                getApplicationUseCaseProvider,
                getUserUseCaseProvider,
                getConfigUseCaseProvider));
    // Wires the dialog's injected member to the cached presenter provider.
    this.locationDialogMembersInjector =
        LocationDialog_MembersInjector.create(provideLocationPresenterProvider);
  }

  @Override
  public void inject(LocationDialog dialog) {
    // Sets the dialog's injected members from the cached presenter provider.
    locationDialogMembersInjector.injectMembers(dialog);
  }

  public static final class Builder {
    private LocationViewModule locationViewModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Neither dependency has a default; leaving either one unset makes build throw
     * IllegalStateException.
     */
    public LocationViewComponent build() {
      if (locationViewModule == null) {
        throw new IllegalStateException(
            LocationViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationViewComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException.
     */
    public Builder locationViewModule(LocationViewModule locationViewModule) {
      this.locationViewModule = Preconditions.checkNotNull(locationViewModule);
      return this;
    }

    /**
     * Must be a built application component, since the getters above read from it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
