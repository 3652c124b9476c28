/*
 * Builds the presenter for MainActivity from dependencies exported by an ApplicationComponent.
 * Four factories fetch the VPN state presenter, user type presenter, analytics use case and events
 * use case on each get() and reject null results. MainViewModule's factory combines them, and
 * DoubleCheck keeps one presenter per component instance. inject() then places that presenter into
 * MainActivity. Builder.build() requires an ApplicationComponent but creates a default
 * MainViewModule when none is set.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.app.di.module.MainViewModule_ProvideMainPresenterFactory;
import com.selrorex.app.interactor.IFirebaseAnalyticsUseCase;
import com.selrorex.app.view.MainActivity;
import com.selrorex.app.view.MainActivity_MembersInjector;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainViewComponent implements MainViewComponent {
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IUserTypePresenter> getUserTypePresenterProvider;

  private Provider<IFirebaseAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventsUseCase> getEventsUseCaseProvider;

  /**
   * DoubleCheck-wrapped: the presenter is created on the first get() and reused for every later
   * injection through this component.
   */
  private Provider<IMainPresenter> provideMainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four upstream providers are assigned first because the presenter factory captures their
   * current values when it is created.
   */
  private void initialize(final Builder builder) {
    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // Bound to the application component given to the builder at construction time; later
          // setter calls on the builder do not affect it.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // A null from the application component becomes a NullPointerException with this
            // message here.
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
    // Combines all four upstream providers with the module instance, which build() guarantees is
    // non-null.
    this.provideMainPresenterProvider =
        DoubleCheck.provider(
            MainViewModule_ProvideMainPresenterFactory.create(
                builder.mainViewModule,
                getVpnStatePresenterProvider,
                getUserTypePresenterProvider,
                getAnalyticsUseCaseProvider,
                getEventsUseCaseProvider));
    // Created last, since it needs the cached presenter provider.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideMainPresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // Repeated calls on one component give every activity the same presenter instance.
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainViewModule mainViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Only the application component is mandatory; a missing MainViewModule is replaced with a new
     * default instance. Omitting the application component throws IllegalStateException naming its
     * class.
     */
    public MainViewComponent build() {
      if (mainViewModule == null) {
        this.mainViewModule = new MainViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainViewComponent(this);
    }

    public Builder mainViewModule(MainViewModule mainViewModule) {
      // Rejects null immediately, so build() never sees a null explicitly passed in.
      this.mainViewModule = Preconditions.checkNotNull(mainViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
