/*
 * Application class that builds the dependency graph at startup and adapts VPN behaviour for this
 * build. onCreate reads a device id, builds ApplicationComponent from modules seeded with that id
 * and the AppConfig constants, then injects itself, which calls onForceBillingCreate and hands
 * every dependency to the billing base class. After that, the overridden hooks give the base class
 * profile streams, ports and address lists, send share and what-is-my-ip views to outside intents,
 * and show connection toasts to non-premium users. deviceId and applicationComponent are assigned
 * only in onCreate, so reads before it see null.
 */
package com.selrorex.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.BillingVpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.app.di.component.DaggerApplicationComponent;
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
import com.selrorex.app.view.MainActivity;
import com.selrorex.crypt.Crypt;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.settings.Settings;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.utils.AppUtils;
import com.selrorex.utils.NavigationUtils;
import com.selrorex.utils.ReferrerUtils;
import com.selrorex.view.IShareView;
import com.selrorex.view.IWhatIsMyIpView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class VpnApplication extends BillingVpnApplication<
        IFirebaseAnalyticsUseCase,
        IConfig,
        IConfigUseCase<IConfig>> implements IViewRouter {
    /**
     * Assigned once in onCreate and kept for the process lifetime.
     */
    private ApplicationComponent applicationComponent;
    /**
     * Read once in onCreate and reused for share links, app info and the browser popup, analytics,
     * billing, config and user modules.
     */
    private String deviceId;

    /**
     * Handles only the two view classes below; for any other class, and for the bundle, this
     * method does nothing.
     */
    @Override
    public void openView(@NonNull Class<? extends IView> viewClass, @Nullable Bundle bundle) {
        // Identity comparison needs the exact interface class, so a subtype passed as viewClass
        // falls through both branches.
        if (IShareView.class == viewClass) {
            final String shareText = getString(R.string.share_text);
            final String googlePlayAppUrl = ReferrerUtils.getGooglePlayAppUrl(this, getCrypt(), deviceId);
            // The message is the share text, a blank line, then the store link built from the
            // crypt helper and device id.
            final String shareMessage = shareText + "\n\n" + googlePlayAppUrl;
            NavigationUtils.share(this, shareMessage);
        } else if (IWhatIsMyIpView.class == viewClass) {
            // Built from the configured base URL together with the current client state and the
            // selected location.
            final String url = NavigationUtils
                    .getWhatIsMyIpUrl(getCrypt(), getConfigUseCase().getConfig().getWhatIsMyIpUrl(), getClientUseCase().getState(), getApplicationUseCase().getLocation());
            NavigationUtils.openBrowser(this, url);
        }
    }

    @NonNull
    @Override
    public String getAppInfo() {
        // Joins OS, model, the app key, version and device id; deviceId is null if this runs
        // before onCreate.
        return AppUtils.getAppInfo(AppConfig.OS, AppConfig.DEVICE, "vpn_incognito", AppConfig.VERSION, deviceId);
    }

    @Override
    @Nullable
    protected String getLoggerTag() {
        return "vpn_incognito_logger";
    }

    @Override
    protected int getVpnStatusIcon() {
        return R.drawable.ic_stat_status_icon;
    }

    /**
     * OpenVPN always gets the bundled raw profile, whatever the user type. IPsec returns a stream
     * over the cached certificate file when it exists and opens; otherwise it starts
     * loadIPsecCertificate and returns null. Any other client type returns null.
     */
    @Override
    @Nullable
    protected InputStream getVpnClientProfile(
            @NonNull UserType userType,
            @NonNull VpnClientType clientType) {
        InputStream inputStream = null;

        if (VpnClientType.OPEN_VPN == clientType) {
            inputStream = getResources().openRawResource(R.raw.free);
        } else if (VpnClientType.IPSEC.equals(clientType)) {
            final File file = getIPsecCertificateFile();
            if (file.exists()) {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException ex) {
                    // The failure is only printed; control falls through to the certificate load
                    // below.
                    ex.printStackTrace();
                }
            }
            // Reached when the file is missing or could not be opened; the certificate URL comes
            // from config and the target is the same file checked above.
            loadIPsecCertificate(getConfigUseCase().getConfig().getVpnClientsConfig().getIPsecClientConfig().getCertificateUrl(), file);
        }

        return inputStream;
    }

    /**
     * Only a location whose address starts with "cvn." and a non-null location list get an
     * explicit ordered address list; a null location, any other address or a missing list goes to
     * the base class.
     */
    @Override
    protected void setClientLocation(@Nullable ILocation location) {
        if (null != location && location.getAddress().startsWith("cvn.")) {
            final ILocation[] locations = getApplicationUseCase().getLocations();
            if (null != locations) {
                // Selected location first, the other locations shuffled behind it
                final List<String> addresses = new ArrayList<>();
                for (ILocation other : locations) {
                    // equals drops every entry equal to the selected one, so its address appears
                    // only once, at the front.
                    if (!other.equals(location)) {
                        addresses.add(other.getAddress());
                    }
                }
                Collections.shuffle(addresses);
                // For locations A, B and C with B selected, the result is B followed by A and C in
                // random order; a selected location absent from the list is still placed first.
                addresses.add(0, location.getAddress());
                getClientUseCase().setAddresses(addresses.toArray(new String[addresses.size()]));
                // Returning here skips the base handling, so the address list set above is the
                // only update.
                return;
            }
        }

        super.setClientLocation(location);
    }

    /**
     * Only OpenVPN gets a port: UDP maps to "1195" and any other protocol to "591"; user type is
     * not consulted and other client types get null.
     */
    @Override
    @Nullable
    protected String getVpnClientPort(
            @NonNull UserType userType,
            @NonNull VpnClientType clientType,
            @NonNull Protocol protocol) {
        String port = null;
        if (VpnClientType.OPEN_VPN == clientType) {
            port = Protocol.UDP == protocol ? AppConfig.PORT_OPEN_VPN_UDP : AppConfig.PORT_OPEN_VPN_TCP;
        }
        return port;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }

    /**
     * Holds a value only once onCreate has run.
     */
    @NonNull
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        // Base setup runs first; deviceId must be read before the builder below because several
        // modules take it as an argument.
        super.onCreate();

        deviceId = AppUtils.getDeviceId(this);

        // The config module gets AppConfig with the PURCHASE timer flow; the user module receives
        // deviceId in two argument positions; default settings start with OpenVPN over UDP and
        // carry the version string.
        applicationComponent = DaggerApplicationComponent
                .builder()
                .browserPopupModule(new BrowserPopupModule("vpn_incognito", deviceId))
                .adsModule(new AdsModule(new AppAdsFactory()))
                .analyticsModule(new AnalyticsModule(deviceId))
                .eventsModule(new EventsModule())
                .billingModule(new BillingModule(deviceId))
                .applicationModule(new ApplicationModule(this, new Crypt()))
                .configModule(new ConfigModule(
                        new AppConfig(RemoveTimerFlow.PURCHASE),
                        "vpn_incognito",
                        deviceId,
                        AppConfig.OS,
                        AppConfig.DEVICE,
                        AppConfig.VERSION))
                .userModule(new UserModule(
                        new User(),
                        "vpn_incognito",
                        deviceId,
                        deviceId,
                        AppConfig.OS,
                        AppConfig.DEVICE,
                        AppConfig.VERSION))
                .settingsModule(new SettingsModule(new Settings(
                        false,
                        true,
                        VpnClientType.OPEN_VPN,
                        Protocol.UDP,
                        false,
                        AppConfig.VERSION)))
                .clientModule(new ClientModule())
                .viewModule(new ViewModule())
                .build();
        // Injecting this instance calls the @Inject method onForceBillingCreate, so the base class
        // has all thirteen dependencies before onCreate returns.
        applicationComponent.inject(this);
    }

    /**
     * Method injection point: the injector passes one instance from each provider, and the method
     * forwards them unchanged and in the same order to onBillingCreate.
     */
    @Inject
    protected void onForceBillingCreate(
            ICrypt crypt,
            IBrowserPopupUseCase browserPopupUseCase,
            IAdsUseCase adsUseCase,
            IFirebaseAnalyticsUseCase firebaseAnalyticsUseCase,
            IEventsUseCase eventsUseCase,
            IBillingUseCase billingUseCase,
            IApplicationUseCase applicationUseCase,
            IConfigUseCase<IConfig> configUseCase,
            IUserBillingUseCase userUseCase,
            ISettingsUseCase settingsUseCase,
            IVpnClientUseCase vpnClientUseCase,
            IVpnStatePresenter vpnStatePresenter,
            IUserTypePresenter userTypePresenter) {
        onBillingCreate(
                crypt,
                browserPopupUseCase,
                adsUseCase,
                firebaseAnalyticsUseCase,
                eventsUseCase,
                billingUseCase,
                applicationUseCase,
                configUseCase,
                userUseCase,
                settingsUseCase,
                vpnClientUseCase,
                vpnStatePresenter,
                userTypePresenter);
    }

    /**
     * Base handling runs first; non-premium users then get a short toast on connect and on a
     * session-ended error, while other states, and every state for premium users, show nothing
     * extra.
     */
    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        super.onVpnClientStateChanged(state);

        final User user = getUserUseCase().getUser();
        // The user is read on each state change, so a type change takes effect on the next event.
        if (!UserType.isPremium(user.getType())) {
            if (state instanceof VpnState.Connected) {
                Toast.makeText(this, R.string.status_vpn_connected, Toast.LENGTH_SHORT).show();
            } else if (state instanceof SessionEndedError) {
                Toast.makeText(this, R.string.status_vpn_disconnected, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
