/*
 * Narrows the base VPN application to a billing user by fixing its user use case type to
 * IUserBillingUseCase. A subclass starts it through onBillingCreate, which passes the
 * collaborators on to the base class's onCreate.
 */
package com.selrorex;

import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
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

/**
 * Application with a billing user; the views reach the billing use case through the DI component.
 */
public abstract class BillingVpnApplication<AnUC extends IAnalyticsUseCase, C extends IConfig, CUC extends IConfigUseCase<C>>
        extends BaseVpnApplication<AnUC, C, CUC, IUserBillingUseCase> {

    /**
     * Takes the collaborators the base onCreate needs, plus an IBillingUseCase. No argument is
     * checked here against its non-null annotation.
     */
    protected void onBillingCreate(@NonNull final ICrypt crypt,
                                   @NonNull final IBrowserPopupUseCase browserPopupUseCase, @NonNull final IAdsUseCase adsUseCase,
                                   @NonNull final AnUC analyticsUseCase, @NonNull final IEventsUseCase eventsUseCase,
                                   @NonNull final IBillingUseCase billingUseCase,
                                   @NonNull final IApplicationUseCase applicationUseCase, @NonNull final CUC configUseCase,
                                   @NonNull final IUserBillingUseCase userUseCase, @NonNull final ISettingsUseCase settingsUseCase,
                                   @NonNull final IVpnClientUseCase clientUseCase,
                                   @NonNull final IVpnStatePresenter vpnStatePresenter, @NonNull final IUserTypePresenter userTypePresenter) {
        // The arguments are positional. Keep this call in step with the base onCreate signature
        // whenever either one changes.
        onCreate(crypt, browserPopupUseCase, adsUseCase, analyticsUseCase, eventsUseCase, applicationUseCase, configUseCase,
                userUseCase, settingsUseCase, clientUseCase, vpnStatePresenter, userTypePresenter);
    }
}
