package com.selrorex.app.di.component;

import com.selrorex.app.di.module.SettingsFreeViewModule;
import com.selrorex.app.di.module.SettingsFreeViewModule_ProvideSettingsFreePresenterFactory;
import com.selrorex.app.view.SettingsFreeFragment;
import com.selrorex.app.view.SettingsFreeFragment_MembersInjector;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsFreePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds SettingsFreeFragment injection on top of an application component. The settings use case
 * is fetched from that component on demand, and the module builds a presenter from it. The
 * presenter is cached per component and injected into the fragment.
 */
public final class DaggerSettingsFreeViewComponent implements SettingsFreeViewComponent {
  private Provider<ISettingsUseCase> getSettingsUseCaseProvider;
  private Provider<ISettingsFreePresenter> provideSettingsFreePresenterProvider;
  private MembersInjector<SettingsFreeFragment> settingsFreeFragmentMembersInjector;

  private DaggerSettingsFreeViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Not cached here; any caching comes from the application component. A null result throws a
    // NullPointerException with the given message.
    this.getSettingsUseCaseProvider =
        new Factory<ISettingsUseCase>() {
          // Read when initialize runs, so later builder changes are ignored.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ISettingsUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSettingsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // One presenter per component instance; fragments injected through the same component share
    // it.
    this.provideSettingsFreePresenterProvider =
        DoubleCheck.provider(
            SettingsFreeViewModule_ProvideSettingsFreePresenterFactory.create(
                builder.settingsFreeViewModule, getSettingsUseCaseProvider));
    this.settingsFreeFragmentMembersInjector =
        SettingsFreeFragment_MembersInjector.create(provideSettingsFreePresenterProvider);
  }

  @Override
  public void inject(SettingsFreeFragment fragment) {
    // Sets the fragment's injected presenter from the cached provider.
    settingsFreeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsFreeViewModule settingsFreeViewModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module falls back to a new default instance. Only the application component is required;
     * without it, build throws IllegalStateException.
     */
    public SettingsFreeViewComponent build() {
      if (settingsFreeViewModule == null) {
        this.settingsFreeViewModule = new SettingsFreeViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsFreeViewComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException.
     */
    public Builder settingsFreeViewModule(SettingsFreeViewModule settingsFreeViewModule) {
      this.settingsFreeViewModule = Preconditions.checkNotNull(settingsFreeViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
