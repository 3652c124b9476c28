/*
 * Performs method injection for VpnApplication: it holds one Provider per parameter of
 * onForceBillingCreate and, when injectMembers runs, takes a value from each and calls that method
 * once. create is a static factory over the constructor taking the same thirteen providers in the
 * same order. injectOnForceBillingCreate makes the same call for a given instance and set of
 * providers without building an injector. Any change to the parameters of onForceBillingCreate
 * needs matching changes to the fields, constructor, create and both call sites here.
 */
package com.selrorex.app;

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
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnApplication_MembersInjector implements MembersInjector<VpnApplication> {
  /**
   * Each provider field is final, set once in the constructor, and asked for a value once per
   * injection.
   */
  private final Provider<ICrypt> cryptProvider;

  private final Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider;

  private final Provider<IAdsUseCase> adsUseCaseProvider;

  /**
   * Supplies the firebaseAnalyticsUseCase argument of onForceBillingCreate.
   */
  private final Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<IEventsUseCase> eventsUseCaseProvider;

  private final Provider<IBillingUseCase> billingUseCaseProvider;

  private final Provider<IApplicationUseCase> applicationUseCaseProvider;

  private final Provider<IConfigUseCase<IConfig>> configUseCaseProvider;

  /**
   * Supplies the IUserBillingUseCase passed as userUseCase.
   */
  private final Provider<IUserBillingUseCase> userUseCaseProvider;

  private final Provider<ISettingsUseCase> settingsUseCaseProvider;

  /**
   * Supplies the vpnClientUseCase argument.
   */
  private final Provider<IVpnClientUseCase> clientUseCaseProvider;

  private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;

  private final Provider<IUserTypePresenter> userTypePresenterProvider;

  /**
   * Stores the providers in the parameter order of onForceBillingCreate. Each null check uses
   * assert, which throws only when assertions are enabled at run time; otherwise a null provider
   * is stored and fails later on get().
   */
  public VpnApplication_MembersInjector(
      Provider<ICrypt> cryptProvider,
      Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider,
      Provider<IAdsUseCase> adsUseCaseProvider,
      Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventsUseCase> eventsUseCaseProvider,
      Provider<IBillingUseCase> billingUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase<IConfig>> configUseCaseProvider,
      Provider<IUserBillingUseCase> userUseCaseProvider,
      Provider<ISettingsUseCase> settingsUseCaseProvider,
      Provider<IVpnClientUseCase> clientUseCaseProvider,
      Provider<IVpnStatePresenter> vpnStatePresenterProvider,
      Provider<IUserTypePresenter> userTypePresenterProvider) {
    assert cryptProvider != null;
    this.cryptProvider = cryptProvider;
    assert browserPopupUseCaseProvider != null;
    this.browserPopupUseCaseProvider = browserPopupUseCaseProvider;
    assert adsUseCaseProvider != null;
    this.adsUseCaseProvider = adsUseCaseProvider;
    assert analyticsUseCaseProvider != null;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    assert eventsUseCaseProvider != null;
    this.eventsUseCaseProvider = eventsUseCaseProvider;
    assert billingUseCaseProvider != null;
    this.billingUseCaseProvider = billingUseCaseProvider;
    assert applicationUseCaseProvider != null;
    this.applicationUseCaseProvider = applicationUseCaseProvider;
    assert configUseCaseProvider != null;
    this.configUseCaseProvider = configUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
    assert settingsUseCaseProvider != null;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    assert clientUseCaseProvider != null;
    this.clientUseCaseProvider = clientUseCaseProvider;
    assert vpnStatePresenterProvider != null;
    this.vpnStatePresenterProvider = vpnStatePresenterProvider;
    assert userTypePresenterProvider != null;
    this.userTypePresenterProvider = userTypePresenterProvider;
  }

  /**
   * Same arguments and order as the constructor; it returns a new injector on each call, with no
   * caching.
   */
  public static MembersInjector<VpnApplication> create(
      Provider<ICrypt> cryptProvider,
      Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider,
      Provider<IAdsUseCase> adsUseCaseProvider,
      Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventsUseCase> eventsUseCaseProvider,
      Provider<IBillingUseCase> billingUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase<IConfig>> configUseCaseProvider,
      Provider<IUserBillingUseCase> userUseCaseProvider,
      Provider<ISettingsUseCase> settingsUseCaseProvider,
      Provider<IVpnClientUseCase> clientUseCaseProvider,
      Provider<IVpnStatePresenter> vpnStatePresenterProvider,
      Provider<IUserTypePresenter> userTypePresenterProvider) {
    return new VpnApplication_MembersInjector(
        cryptProvider,
        browserPopupUseCaseProvider,
        adsUseCaseProvider,
        analyticsUseCaseProvider,
        eventsUseCaseProvider,
        billingUseCaseProvider,
        applicationUseCaseProvider,
        configUseCaseProvider,
        userUseCaseProvider,
        settingsUseCaseProvider,
        clientUseCaseProvider,
        vpnStatePresenterProvider,
        userTypePresenterProvider);
  }

  /**
   * A null instance gets an explicit NullPointerException before any provider is queried.
   */
  @Override
  public void injectMembers(VpnApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Java evaluates arguments left to right, so the providers are queried in the listed order,
    // from crypt to the user type presenter, and each get() result goes straight into the call
    // without being stored.
    instance.onForceBillingCreate(
        cryptProvider.get(),
        browserPopupUseCaseProvider.get(),
        adsUseCaseProvider.get(),
        analyticsUseCaseProvider.get(),
        eventsUseCaseProvider.get(),
        billingUseCaseProvider.get(),
        applicationUseCaseProvider.get(),
        configUseCaseProvider.get(),
        userUseCaseProvider.get(),
        settingsUseCaseProvider.get(),
        clientUseCaseProvider.get(),
        vpnStatePresenterProvider.get(),
        userTypePresenterProvider.get());
  }

  /**
   * Static form that takes the providers per call instead of from fields. With no explicit null
   * check, a null instance throws NullPointerException only at the call itself, after every
   * provider has already been queried.
   */
  public static void injectOnForceBillingCreate(
      VpnApplication instance,
      Provider<ICrypt> cryptProvider,
      Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider,
      Provider<IAdsUseCase> adsUseCaseProvider,
      Provider<IFirebaseAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventsUseCase> eventsUseCaseProvider,
      Provider<IBillingUseCase> billingUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase<IConfig>> configUseCaseProvider,
      Provider<IUserBillingUseCase> userUseCaseProvider,
      Provider<ISettingsUseCase> settingsUseCaseProvider,
      Provider<IVpnClientUseCase> clientUseCaseProvider,
      Provider<IVpnStatePresenter> vpnStatePresenterProvider,
      Provider<IUserTypePresenter> userTypePresenterProvider) {
    instance.onForceBillingCreate(
        cryptProvider.get(),
        browserPopupUseCaseProvider.get(),
        adsUseCaseProvider.get(),
        analyticsUseCaseProvider.get(),
        eventsUseCaseProvider.get(),
        billingUseCaseProvider.get(),
        applicationUseCaseProvider.get(),
        configUseCaseProvider.get(),
        userUseCaseProvider.get(),
        settingsUseCaseProvider.get(),
        clientUseCaseProvider.get(),
        vpnStatePresenterProvider.get(),
        userTypePresenterProvider.get());
  }
}
