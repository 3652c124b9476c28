/*
 * Ties a VPN app's use cases together at the application level: it keeps the settings, the shown
 * locations and the active VPN client in line with the remote config and the user's account, and
 * reacts to ads, events, timer ticks and VPN state changes. A subclass must call the protected
 * onCreate overload with every dependency; it applies the current config, builds the client,
 * registers this object as observer on each use case, and then asks for a fresh config and user.
 * After that, all work happens in observer callbacks, which share a few flags for deferred UI: a
 * pending trial-premium screen and an active session-time warning notification.
 */
package com.selrorex;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.lib_vpn.IVpnClient;
import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnClientDelegate;
import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.CertificateError;
import com.android.lib_vpn.error.EmptyCredentialsError;
import com.android.lib_vpn.error.NotInitializedError;
import com.android.support.mvp.IViewRouter;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.IAd;
import com.selrorex.model.ads.IAdInfo;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IIPsecClientConfig;
import com.selrorex.model.client.IOpenVpnClientConfig;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.client.IVpnClientsConfig;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.client.VpnClientsConfig;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.config.PreferencesConfig;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.events.IInterstitialEventAction;
import com.selrorex.model.settings.ISettings;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUser;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.utils.LoggerUtils;
import com.selrorex.utils.ReferrerUtils;
import com.selrorex.view.IRemoveTimerPremiumView;

import de.blinkt.openvpn.OpenVpnClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.strongswan.android.StrongswanVpnClient;

/**
 * Type parameters let a subclass keep its own analytics, config and user use case types, which
 * come back typed from the getters below. The class implements every observer interface it
 * registers for, so one object receives every callback.
 */
public abstract class BaseVpnApplication<AnUC extends IAnalyticsUseCase, C extends IConfig, CUC extends IConfigUseCase<C>, UUC extends IUserUseCase> extends Application implements
        ApplicationDelegate, VpnClientDelegate,
        IAdsUseCase.Observer,
        IEventsUseCase.Observer,
        IApplicationUseCase.Observer,
        IConfigUseCase.Observer<C>,
        IUserUseCase.Observer,
        ISettingsUseCase.Observer,
        IVpnClientUseCase.Observer {

    /**
     * Shared ID, so the session warning posted by the timer tick can be cancelled from both the
     * tick handler and the state-change handler.
     */
    private static final int NOTIFICATION_WARNING_ID = 121;

    private ICrypt crypt;
    private IBrowserPopupUseCase browserPopupUseCase;
    private IAdsUseCase adsUseCase;
    private AnUC analyticsUseCase;
    private IEventsUseCase eventsUseCase;
    private IApplicationUseCase applicationUseCase;
    private CUC configUseCase;
    private UUC userUseCase;
    private ISettingsUseCase settingsUseCase;
    private IVpnClientUseCase clientUseCase;
    private IVpnStatePresenter vpnStatePresenter;
    private IUserTypePresenter userTypePresenter;

    /**
     * True while the session warning notification is posted; it stops the warning being posted
     * again on every tick and tells the code when a cancel is needed.
     */
    private boolean sessionWarning;
    /**
     * Pending request to open the trial-premium screen, kept until a view router becomes active or
     * the screen is opened.
     */
    private boolean showTrialRemoveTimerPremiumView;
    /**
     * Set when a trial session ends; the next closed interstitial ad turns it into an open or
     * pending trial-premium screen.
     */
    private boolean showTrialRemoveTimerPremiumViewAfterInterstitialClosed;
    /**
     * Null whenever no screen is in the foreground; onActiveViewRouter also uses this to tell the
     * ads use case about foreground state.
     */
    @Nullable
    private IViewRouter activeViewRouter;


    @Override
    public void onCreate() {
        super.onCreate();

        // The flag comes from the installed package, so a debuggable build turns on logging and
        // WebView debugging without any build-time switch.
        final boolean debug = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);

        if (debug) {
            LoggerUtils.init(getLoggerTag());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }
    }

    @Override
    public void onBoot() {
        // Connects on boot only when that setting is on; the false argument tells connect the
        // request did not come from the user.
        if (settingsUseCase.getSettings().isConnectOnBoot()) {
            clientUseCase.connect(false);
        }
    }

    @Override
    public void onAppLaunched() {
        if (settingsUseCase.getSettings().isOneClickConnect()) {
            clientUseCase.connect(true);
        }
    }

    /**
     * A referrer that decrypts to a non-empty user ID is treated as a user referral; any other
     * string, including one that fails to decrypt, is passed on as a plain install referrer. The
     * event is sent in both cases.
     */
    @Override
    public void onReferrer(@NonNull final String referrer) {
        final String userId = ReferrerUtils.decryptReferrer(crypt, referrer);

        if (!TextUtils.isEmpty(userId)) {
            userUseCase.referrer(userId);
        } else {
            userUseCase.installReferrer(referrer);
        }

        eventsUseCase.event(IEvent.Name.INSTALLED_FROM_REFERRER);
    }

    @Override
    public void onActiveViewRouter(@Nullable final IViewRouter viewRouter) {
        // A pending trial-premium screen is shown as soon as a router arrives; passing null only
        // clears the router and marks the app as background for ads.
        activeViewRouter = viewRouter;

        if (null != activeViewRouter && showTrialRemoveTimerPremiumView) {
            onShowTrialRemoveTimerPremiumView(activeViewRouter);
        }

        adsUseCase.setForeground(null != viewRouter);
    }

    /**
     * Builds the ongoing status notification for the VPN service; the title is the label of the
     * client type chosen in settings.
     */
    @NonNull
    @Override
    public Notification getVpnStatusNotification(@NonNull final String text, @Nullable final String ticker, final long when) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentTitle(VpnClientType.getLabel(settingsUseCase.getSettings().getVpnClientType()));
        builder.setContentText(text);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);
        builder.setSmallIcon(getVpnStatusIcon());
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon));

        // A zero time leaves the builder's default timestamp in place.
        if (0 != when) {
            builder.setWhen(when);
        }

        if (!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means this and the session warning share one
        // PendingIntent to the main activity, and each build updates it.
        final Intent intent = new Intent(this, getMainActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        return builder.build();
    }


    @Override
    public void onAdOpened(@NonNull final IAdInfo adInfo) {
        analyticsUseCase.event("opened", adInfo);
    }

    @Override
    public void onAdClicked(@NonNull final IAdInfo adInfo) {
        analyticsUseCase.event("clicked", adInfo);
    }

    /**
     * Only an interstitial closing after a trial session ended matters; without a foreground
     * router the screen is deferred through the pending flag, and the one-shot flag is cleared
     * either way.
     */
    @Override
    public void onAdClosed(@NonNull final IAdInfo adInfo) {
        if (IAd.Type.INTERSTITIAL == adInfo.type() && showTrialRemoveTimerPremiumViewAfterInterstitialClosed) {
            if (null != activeViewRouter) {
                onShowTrialRemoveTimerPremiumView(activeViewRouter);
            } else {
                showTrialRemoveTimerPremiumView = true;
            }

            showTrialRemoveTimerPremiumViewAfterInterstitialClosed = false;
        }
    }


    @Override
    public void onEvent(@NonNull final IEvent.Name name) {
        LoggerUtils.debug("BaseVpnApplication<onEvent>: " + name);
        analyticsUseCase.event(name.name());
    }

    /**
     * Premium users never see interstitials from event actions; for the rest, the action's
     * provider list and force flag go to the ads use case.
     */
    @Override
    public void onInterstitialEventAction(@NonNull final IInterstitialEventAction action) {
        final IUser user = userUseCase.getUser();

        if (!UserType.isPremium(user.getType())) {
            adsUseCase.showInterstitial(action.getAdProviders(), action.isShowForce());
        }
    }


    @Override
    public void onLocationsChanged(@Nullable final ILocation[] locations) {
        // Picks the first location only when none is chosen yet, so a user's choice survives list
        // refreshes; a null or empty list changes nothing.
        if (null == applicationUseCase.getLocation() && null != locations && locations.length > 0) {
            applicationUseCase.setLocation(locations[0]);
        }
    }

    @Override
    public void onLocationChanged(@Nullable final ILocation location) {
        setClientLocation(location);
    }

    @Override
    public void onRateChanged(@NonNull final Rate rate) {
    }

    /**
     * When fixVpnClientTypes had to drop IPsec it has already stored the corrected config with
     * setConfig, and nothing else is applied in this pass.
     */
    @Override
    public void onConfigLoaded(@NonNull final C config) {
        if (!fixVpnClientTypes(config)) {
            browserPopupUseCase.setDomain(config.getUserServiceDomain());
            browserPopupUseCase.setConfig(config.getBrowserPopupConfig());

            adsUseCase.setConfig(config.getAdsConfig());

            eventsUseCase.setEvents(config.getEvents());

            userUseCase.setDomain(config.getUserServiceDomain());

            clientUseCase.setTimerConfig(config.getTimerConfig());

            // Unlike the initial onCreate, which always reconciles settings, this step can be
            // turned off by overriding isVpnSettingsUpdateByConfig.
            if (isVpnSettingsUpdateByConfig()) {
                onUpdateOneClickConnect(config.getPreferencesConfig());
                onUpdateConnectOnBoot(config.getPreferencesConfig());
                onUpdateVpnClientType(config.getVpnClientsConfig());
                onUpdateProtocol(config.getVpnClientsConfig().getOpenVpnClientConfig());
                onUpdateSplitTunneling(config.getVpnClientsConfig().getIPsecClientConfig());
            }

            onUpdateLocations(userUseCase.getUser().getType(), applicationUseCase.getRate(), applicationUseCase.isAddMoreLocations(), config);
        }
    }

    /**
     * A change of user type resets location and client settings to the config defaults and
     * rebuilds the client, because ports, profiles and locations depend on the type; other changes
     * only refresh credentials.
     */
    @Override
    public void onUserChanged(@NonNull final IUser user, final boolean typeChanged) {
        final ISettings settings = settingsUseCase.getSettings();

        if (typeChanged) {
            applicationUseCase.setLocation(null);

            // Each setter gets false, the same second argument used when config defaults are
            // applied elsewhere.
            settingsUseCase.setVpnClientType(configUseCase.getConfig().getVpnClientsConfig().getVpnClientType(), false);
            settingsUseCase.setProtocol(configUseCase.getConfig().getVpnClientsConfig().getOpenVpnClientConfig().getProtocol(), false);
            settingsUseCase.setSplitTunneling(configUseCase.getConfig().getVpnClientsConfig().getIPsecClientConfig().isSplitTunneling(), false);
            onUpdateLocations(user.getType(), applicationUseCase.getRate(), applicationUseCase.isAddMoreLocations(), configUseCase.getConfig());

            // settings was fetched before the setters above, and setVpnClient reads client type,
            // split tunneling and protocol from that object.
            setVpnClient(user.getType(), settings.getVpnClientType(), settings.isSplitTunneling(), settings.getProtocol());

            // Passes true here, unlike the false passed at startup in onCreate.
            configUseCase.loadConfig(true);
        } else {
            setVpnClientUsername(settings.getVpnClientType(), user.getUsername());
            clientUseCase.setPassword(user.getPassword());
        }

        // The session timer runs for every non-premium type, trial and free alike.
        clientUseCase.setTimerEnabled(!UserType.isPremium(user.getType()));
    }

    @Override
    public void onOneClickConnectChanged(@NonNull final ISettings settings, final boolean newValue) {

    }

    @Override
    public void onConnectOnBootChanged(@NonNull final ISettings settings, final boolean newValue) {

    }

    @Override
    public void onVpnClientTypeChanged(@NonNull final ISettings settings, @NonNull final VpnClientType newValue) {
        setVpnClient(userUseCase.getUser().getType(), newValue, settings.isSplitTunneling(), settings.getProtocol());
    }

    @Override
    public void onProtocolChanged(@NonNull final ISettings settings, @NonNull final Protocol newValue) {
        setVpnClientProtocol(userUseCase.getUser().getType(), settings.getVpnClientType(), newValue);
    }

    @Override
    public void onSplitTunnelingChanged(@NonNull final ISettings settings, final boolean newValue) {
        clientUseCase.setSplitTunneling(newValue);
    }


    /**
     * Vibration and the connected or disconnected events happen only for changes started by the
     * user; errors are handled by subtype whatever their origin.
     */
    @Override
    public void onVpnClientStateChanged(@NonNull final VpnState state) {
        if (state instanceof VpnState.Connected) {
            if (state.byUser()) {
                if (configUseCase.getConfig().getPreferencesConfig().getVibrationConfig().isEnabled()) {
                    final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                    vibrator.vibrate(configUseCase.getConfig().getPreferencesConfig().getVibrationConfig().getDuration());
                }

                eventsUseCase.event(IEvent.Name.VPN_CONNECTED);
            }
        } else if (state instanceof VpnState.Disconnected) {
            if (state.byUser()) {

                eventsUseCase.event(IEvent.Name.VPN_DISCONNECTED);
            }
        } else if (state instanceof VpnState.Error) {
            // Missing credentials trigger a new user fetch, whose onUserChanged callback then
            // pushes username and password to the client.
            if (state instanceof EmptyCredentialsError) {
                userUseCase.user();
            } else if (state instanceof CertificateError) {
                // A certificate error is handled only for IPsec: the certificate is downloaded
                // again to the app's file and loaded as the profile.
                if (VpnClientType.IPSEC.equals(getSettingsUseCase().getSettings().getVpnClientType())) {
                    loadIPsecCertificate(configUseCase.getConfig().getVpnClientsConfig().getIPsecClientConfig().getCertificateUrl(), getIPsecCertificateFile());
                }
            } else if (state instanceof SessionEndedError) {
                // When a session ends with a screen in the foreground, trial users see the premium
                // screen at once. Otherwise the main activity is launched and the screen is kept
                // pending for trial users only. In both cases a trial user also gets the screen
                // again after the next interstitial closes.
                final boolean isTrial = UserType.isTrial(userUseCase.getUser().getType());

                if (null != activeViewRouter) {
                    if (isTrial) {
                        onShowTrialRemoveTimerPremiumView(activeViewRouter);
                    }
                } else {
                    showTrialRemoveTimerPremiumView = isTrial;

                    final Intent intent = new Intent(BaseVpnApplication.this, getMainActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                }

                showTrialRemoveTimerPremiumViewAfterInterstitialClosed = isTrial;
            } else if ((state instanceof NotInitializedError) && VpnClientType.IPSEC == settingsUseCase.getSettings().getVpnClientType()) {
                applicationUseCase.setIPsecNotInitialized(true);
                fixVpnClientTypes(configUseCase.getConfig());
                settingsUseCase.setVpnClientType(VpnClientType.OPEN_VPN, true);
                clientUseCase.connect(state.byUser());
            }
        }

        // Any state change removes a posted session warning, so a warning never outlives the
        // connection it was about.
        if (sessionWarning) {
            sessionWarning = false;
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_WARNING_ID);
        }
    }

    /**
     * Free users only. This works as a two-state switch: the warning is posted once leftTime drops
     * to warningTime or below, and removed if leftTime rises above it again. Example: with
     * warningTime 60000 it is posted at leftTime 59000, and removed if a later tick reports
     * 300000.
     */
    @Override
    public void onVpnClientTimerTick(long duration, long leftTime, long warningTime) {
        if (UserType.isFree(userUseCase.getUser().getType())) {
            if (sessionWarning && leftTime > warningTime) {
                sessionWarning = false;
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_WARNING_ID);
            } else if (!sessionWarning && leftTime <= warningTime) {
                sessionWarning = true;
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                // Adding 1000 ms before truncating to minutes lifts values just under a whole
                // minute: leftTime 119500 becomes 120500, shown as 2 minutes rather than 1.
                final String ticker = getResources().getString(R.string.session_ended_warning, TimeUnit.MILLISECONDS.toMinutes(1000 + leftTime));

                builder.setSmallIcon(android.R.drawable.stat_sys_warning);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon));
                builder.setContentTitle(getString(R.string.warning));
                builder.setContentText(ticker);
                builder.setTicker(ticker);
                builder.setAutoCancel(true);

                final Intent intent = new Intent(this, getMainActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(pendingIntent);

                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_WARNING_ID, builder.build());
            }
        }
    }


    /**
     * Getters return null for every dependency until the protected onCreate overload has run.
     */
    public final ICrypt getCrypt() {
        return crypt;
    }

    public final IAdsUseCase getAdsUseCase() {
        return adsUseCase;
    }

    public final AnUC getAnalyticsUseCase() {
        return analyticsUseCase;
    }

    public final IEventsUseCase getEventsUseCase() {
        return eventsUseCase;
    }

    public final IApplicationUseCase getApplicationUseCase() {
        return applicationUseCase;
    }

    public final CUC getConfigUseCase() {
        return configUseCase;
    }

    public final UUC getUserUseCase() {
        return userUseCase;
    }

    public final ISettingsUseCase getSettingsUseCase() {
        return settingsUseCase;
    }

    public final IVpnClientUseCase getClientUseCase() {
        return clientUseCase;
    }

    public final IVpnStatePresenter getVpnStatePresenter() {
        return vpnStatePresenter;
    }

    public final IUserTypePresenter getUserTypePresenter() {
        return userTypePresenter;
    }


    /**
     * Must be called once, from the subclass, with all dependencies. The order matters: config
     * values and settings reconciliation are applied and the client is built before any observer
     * is registered, so no callback can arrive before the fields are set. Only then are the
     * presenters created and the async config and user loads started.
     */
    protected final void onCreate(@NonNull final ICrypt crypt,
                                  @NonNull final IBrowserPopupUseCase browserPopupUseCase, @NonNull final IAdsUseCase adsUseCase,
                                  @NonNull final AnUC analyticsUseCase, @NonNull final IEventsUseCase eventsUseCase,
                                  @NonNull final IApplicationUseCase applicationUseCase, @NonNull final CUC configUseCase,
                                  @NonNull final UUC userUseCase, @NonNull final ISettingsUseCase settingsUseCase,
                                  @NonNull final IVpnClientUseCase clientUseCase,
                                  @NonNull final IVpnStatePresenter vpnStatePresenter, @NonNull final IUserTypePresenter userTypePresenter) {
        this.crypt = crypt;
        this.browserPopupUseCase = browserPopupUseCase;
        this.adsUseCase = adsUseCase;
        this.analyticsUseCase = analyticsUseCase;
        this.eventsUseCase = eventsUseCase;
        this.applicationUseCase = applicationUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
        this.settingsUseCase = settingsUseCase;
        this.clientUseCase = clientUseCase;
        this.vpnStatePresenter = vpnStatePresenter;
        this.userTypePresenter = userTypePresenter;

        final C config = configUseCase.getConfig();
        final IUser user = userUseCase.getUser();
        final ISettings settings = settingsUseCase.getSettings();

        browserPopupUseCase.setDomain(config.getUserServiceDomain());
        browserPopupUseCase.setConfig(config.getBrowserPopupConfig());

        adsUseCase.setConfig(config.getAdsConfig());

        eventsUseCase.setEvents(config.getEvents());

        userUseCase.setDomain(config.getUserServiceDomain());

        clientUseCase.setTimerConfig(config.getTimerConfig());
        // Timer state is set here directly, because onUserChanged will not fire for the user
        // already stored.
        clientUseCase.setTimerEnabled(!UserType.isPremium(user.getType()));

        onUpdateOneClickConnect(config.getPreferencesConfig());
        onUpdateConnectOnBoot(config.getPreferencesConfig());
        onUpdateVpnClientType(config.getVpnClientsConfig());
        onUpdateProtocol(config.getVpnClientsConfig().getOpenVpnClientConfig());
        onUpdateSplitTunneling(config.getVpnClientsConfig().getIPsecClientConfig());

        onUpdateLocations(user.getType(), applicationUseCase.getRate(), applicationUseCase.isAddMoreLocations(), config);

        // Reads settings fetched before reconciliation above, so the client is built from the
        // values held when onCreate started.
        setVpnClient(user.getType(), settings.getVpnClientType(), settings.isSplitTunneling(), settings.getProtocol());

        adsUseCase.register(this);
        eventsUseCase.register(this);
        applicationUseCase.register(this);
        configUseCase.register(this);
        userUseCase.register(this);
        settingsUseCase.register(this);
        clientUseCase.register(this);

        vpnStatePresenter.create();
        userTypePresenter.create();

        configUseCase.loadConfig(false);
        userUseCase.user();
    }


    @Nullable
    protected final IViewRouter getActiveViewRouter() {
        return activeViewRouter;
    }

    /**
     * The pending flag is cleared even when the config has no active trial ID, so an empty ID
     * drops the request without opening anything.
     */
    protected void onShowTrialRemoveTimerPremiumView(@NonNull final IViewRouter router) {
        showTrialRemoveTimerPremiumView = false;

        final String premiumTrialId = getConfigUseCase().getConfig().getBillingConfig().getActivePremiumTrialId();

        if (!TextUtils.isEmpty(premiumTrialId)) {
            IRemoveTimerPremiumView.Router.open(router, premiumTrialId);
        }
    }

    /**
     * Fixed name in the app's private files directory; every download overwrites the same file.
     */
    @NonNull
    protected final File getIPsecCertificateFile() {
        return new File(getFilesDir(), "ipsec.crt");
    }

    /**
     * Downloads asynchronously, and the callbacks run on an OkHttp thread. An empty URL does
     * nothing. A failure, an error status included, is only logged and leaves the file as it was.
     * On success the file is overwritten in 1024-byte chunks and then loaded as the client profile.
     */
    protected final void loadIPsecCertificate(final String url, final File file) {
        if (!TextUtils.isEmpty(url)) {
            final Request request = new Request.Builder()
                    .url(url)
                    .build();

            final OkHttpClient okHttpClient = new OkHttpClient();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    try {
                        if (!response.isSuccessful()) {
                            // Goes to the catch below, which only logs it; the finally still
                            // closes the response.
                            throw new IOException("Certificate download failed: " + response.code());
                        }

                        final InputStream is = response.body().byteStream();

                        final FileOutputStream fos = new FileOutputStream(file);

                        try {
                            final byte[] buf = new byte[1024];

                            int len;

                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }

                            fos.flush();
                        } finally {
                            fos.close();
                        }

                        is.close();

                        // Loads the profile from the file just written, not from the network
                        // stream, which has already been read to the end.
                        final InputStream profile = new FileInputStream(file);
                        getClientUseCase().setProfile(profile);
                        profile.close();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * A null location clears the client's addresses; otherwise the client gets a one-element array
     * with that location's address.
     */
    protected void setClientLocation(@Nullable final ILocation location) {
        clientUseCase.setAddresses(null == location ? null : new String[]{location.getAddress()});
    }

    @NonNull
    public abstract String getAppInfo();

    @Nullable
    protected abstract String getLoggerTag();

    @DrawableRes
    protected abstract int getVpnStatusIcon();

    /**
     * May return null, and the null is passed to the client as the port for that user type, client
     * type and protocol.
     */
    @Nullable
    protected abstract String getVpnClientPort(@NonNull final UserType userType,
                                               @NonNull final VpnClientType clientType, @NonNull final Protocol protocol);

    /**
     * May return null; setVpnClientProfile then leaves the client's profile as it was and still
     * applies the other settings.
     */
    @Nullable
    protected abstract InputStream getVpnClientProfile(@NonNull final UserType userType, @NonNull final VpnClientType clientType);


    /**
     * Returning false stops onConfigLoaded from reconciling client settings; the first
     * reconciliation in onCreate still runs.
     */
    protected boolean isVpnSettingsUpdateByConfig() {
        return true;
    }


    /**
     * The config value is applied only when the user has never set this option, and only if it
     * differs. Example: config true, current false, no user choice, so it becomes true.
     */
    private void onUpdateOneClickConnect(@NonNull final PreferencesConfig config) {
        if (!settingsUseCase.hasUserOneClickConnect() && settingsUseCase.getSettings().isOneClickConnect() != config.isOneClickConnect()) {
            settingsUseCase.setOneClickConnect(config.isOneClickConnect(), false);
        }
    }

    private void onUpdateConnectOnBoot(@NonNull final PreferencesConfig config) {
        if (!settingsUseCase.hasUserConnectOnBoot() && settingsUseCase.getSettings().isConnectOnBoot() != config.isConnectOnBoot()) {
            settingsUseCase.setConnectOnBoot(config.isConnectOnBoot(), false);
        }
    }

    /**
     * A user's choice is kept only while the config still lists it as allowed; otherwise, or with
     * no user choice, the setting falls back to the config default. Example: user chose IPSEC,
     * config allows only OPEN_VPN, so it is reset to the config's default type.
     */
    private void onUpdateVpnClientType(@NonNull final IVpnClientsConfig config) {
        final VpnClientType vpnClientType = settingsUseCase.getSettings().getVpnClientType();

        if (settingsUseCase.hasUserVpnClientType()) {
            for (final VpnClientType type : config.getVpnClientTypes()) {
                if (vpnClientType == type) {
                    return;
                }
            }
        }

        if (vpnClientType != config.getVpnClientType()) {
            settingsUseCase.setVpnClientType(config.getVpnClientType(), false);
        }
    }

    /**
     * Same rule as the client type: a user-chosen protocol survives only while it is still in the
     * config's protocol list.
     */
    private void onUpdateProtocol(@NonNull final IOpenVpnClientConfig config) {
        final Protocol protocol = settingsUseCase.getSettings().getProtocol();

        if (settingsUseCase.hasUserProtocol()) {
            for (final Protocol p : config.getProtocols()) {
                if (protocol == p) {
                    return;
                }
            }
        }

        if (protocol != config.getProtocol()) {
            settingsUseCase.setProtocol(config.getProtocol(), false);
        }
    }

    /**
     * Same rule as the boolean options above: the config only overrides a value the user never
     * set.
     */
    private void onUpdateSplitTunneling(@NonNull final IIPsecClientConfig config) {
        if (!settingsUseCase.hasUserSplitTunneling() && settingsUseCase.getSettings().isSplitTunneling() != config.isSplitTunneling()) {
            settingsUseCase.setSplitTunneling(config.isSplitTunneling(), false);
        }
    }

    /**
     * Free users get the full list only when the rate is YES and addMoreLocations is false, and
     * the free list otherwise; every other user type gets the full list.
     */
    private void onUpdateLocations(@NonNull final UserType type, @NonNull final Rate rate, final boolean addMoreLocations, @NonNull final C config) {
        if (UserType.isFree(type)) {
            if (Rate.YES == rate && !addMoreLocations) {
                applicationUseCase.setLocations(config.getFullLocations());
            } else {
                applicationUseCase.setLocations(config.getFreeLocations());
            }
        } else {
            applicationUseCase.setLocations(config.getFullLocations());
        }
    }

    /**
     * Creates a new client object on each call; a type other than OpenVPN or IPsec passes null to
     * the client use case. The IPsec client also gets the remote ID from the IPsec config.
     */
    private void setVpnClient(@NonNull final UserType userType, @NonNull final VpnClientType type, final boolean splitTunneling, @NonNull final Protocol protocol) {
        IVpnClient vpnClient = null;

        if (VpnClientType.OPEN_VPN.equals(type)) {
            vpnClient = new OpenVpnClient(this);
        } else if (VpnClientType.IPSEC.equals(type)) {
            final StrongswanVpnClient client = new StrongswanVpnClient(this);
            client.setRemoteId(configUseCase.getConfig().getVpnClientsConfig().getIPsecClientConfig().getProfileId());

            vpnClient = client;
        }

        clientUseCase.setVpnClient(vpnClient);

        setVpnClientProfile(userType, type, splitTunneling, protocol);
    }

    /**
     * Pushes the full state to a freshly set client in this order: profile, split tunneling,
     * protocol and port, address, username with prefix, password.
     */
    private void setVpnClientProfile(@NonNull final UserType userType,
                                     @NonNull final VpnClientType type, final boolean splitTunneling, @NonNull final Protocol protocol) {
        final InputStream profileStream = getVpnClientProfile(userType, type);

        if (null != profileStream) {
            clientUseCase.setProfile(profileStream);

            try {
                // The stream is closed right after setProfile returns, so anything not read by
                // then is lost; a close failure is only logged.
                profileStream.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        clientUseCase.setSplitTunneling(splitTunneling);

        setVpnClientProtocol(userType, type, protocol);
        setClientLocation(applicationUseCase.getLocation());
        setVpnClientUsername(type, userUseCase.getUser().getUsername());
        clientUseCase.setPassword(userUseCase.getUser().getPassword());
    }

    private void setVpnClientProtocol(@NonNull final UserType userType, @NonNull final VpnClientType type, @NonNull final Protocol protocol) {
        clientUseCase.setProtocol(protocol);
        clientUseCase.setPort(getVpnClientPort(userType, type, protocol));
    }

    /**
     * Adds the prefix from the config of the given client type. Example: prefix "p_" and username
     * "u42" give "p_u42". An empty or null username is passed through without a prefix, and so is
     * any name when the prefix is empty.
     */
    private void setVpnClientUsername(@NonNull final VpnClientType type, @Nullable final String username) {
        String newUsername = username;

        if (!TextUtils.isEmpty(newUsername)) {
            String prefix = null;

            if (VpnClientType.OPEN_VPN.equals(type)) {
                prefix = configUseCase.getConfig().getVpnClientsConfig().getOpenVpnClientConfig().getUserPrefix();
            } else if (VpnClientType.IPSEC.equals(type)) {
                prefix = configUseCase.getConfig().getVpnClientsConfig().getIPsecClientConfig().getUserPrefix();
            }

            if (!TextUtils.isEmpty(prefix)) {
                newUsername = prefix + newUsername;
            }
        }

        clientUseCase.setUsername(newUsername);
    }

    /**
     * Returns true only when IPsec was marked not initialized and was actually in the allowed
     * list. It then writes the shortened list into the same config object and stores it back;
     * otherwise the config is left as it was.
     */
    private boolean fixVpnClientTypes(@NonNull final C config) {
        boolean fixed = false;

        final VpnClientsConfig vpnClientsConfig = (VpnClientsConfig) config.getVpnClientsConfig();

        final List<VpnClientType> types = new ArrayList<>();
        Collections.addAll(types, vpnClientsConfig.getVpnClientTypes());

        if (applicationUseCase.isIPsecNotInitialized() && types.remove(VpnClientType.IPSEC)) {
            fixed = true;
        }

        if (fixed) {
            vpnClientsConfig.setVpnClientTypes(types.toArray(new VpnClientType[types.size()]));
            configUseCase.setConfig(config);
        }

        return fixed;
    }

}
