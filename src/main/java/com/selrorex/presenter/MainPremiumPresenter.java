/*
 * Presenter for the main screen's connect controls and menu. Attaching registers with the
 * application use case for location changes, pushes the current location, and hands the view to
 * the shared VPN state presenter; detaching undoes both. Connect and disconnect read the client's
 * current state first so a repeated tap is dropped, and menu items only ask the router to open
 * another view with no arguments.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IViewRouter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.view.IMainPremiumView;
import com.selrorex.view.IRateView;
import com.selrorex.view.IShareView;
import com.selrorex.view.IWhatIsMyIpView;

/**
 * The main screen's connect part: VPN states and the chosen location while attached, connect and
 * disconnect by the user, and the menu's views through the router (the hosting activity).
 */
public final class MainPremiumPresenter<AnUC extends IAnalyticsUseCase, C extends IConfig, UUC extends IUserUseCase>
        implements IMainPremiumPresenter, IApplicationUseCase.Observer {
    @NonNull
    private final IViewRouter router;
    @NonNull
    private final IVpnStatePresenter vpnStatePresenter;
    @NonNull
    private final IApplicationUseCase applicationUseCase;
    @NonNull
    private final IVpnClientUseCase clientUseCase;
    @Nullable
    private IMainPremiumView view;

    public MainPremiumPresenter(@NonNull IViewRouter router,
                                @NonNull IVpnStatePresenter vpnStatePresenter,
                                @NonNull AnUC analyticsUseCase,
                                @NonNull IEventsUseCase eventsUseCase,
                                @NonNull IApplicationUseCase applicationUseCase,
                                @NonNull IConfigUseCase<C> configUseCase,
                                @NonNull UUC userUseCase,
                                @NonNull IVpnClientUseCase clientUseCase) {
        this.router = router;
        this.vpnStatePresenter = vpnStatePresenter;
        this.applicationUseCase = applicationUseCase;
        this.clientUseCase = clientUseCase;
    }

    @Override
    public void create() {
    }

    @Override
    public void attachView(@NonNull final IMainPremiumView view) {
        this.view = view;
        applicationUseCase.register(this);
        // Pushes the current location at once so the view does not wait for a change notice.
        view.onLocationChanged(applicationUseCase.getLocation());
        // Attached last, after the view holds its location; the VPN state presenter then delivers
        // the current state to it.
        vpnStatePresenter.attachView(view);
    }

    @Override
    public void detachView(@NonNull final IMainPremiumView view) {
        applicationUseCase.unregister(this);
        // Detaches from the shared presenter too, which can hold several views, so only this view
        // stops getting states.
        vpnStatePresenter.detachView(view);
        this.view = null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void share() {
        router.openView(IShareView.class, null);
    }

    @Override
    public void whatIsMyIp() {
        router.openView(IWhatIsMyIpView.class, null);
    }

    @Override
    public void encourageUs() {
        router.openView(IRateView.class, null);
    }

    @Override
    public void connect() {
        final VpnState state = clientUseCase.getState();

        // E.g. Disconnected or Error leads to connect(true); Connected or Connecting returns with
        // no call; any other state also connects.
        if (!(state instanceof VpnState.Connected || state instanceof VpnState.Connecting)) {
            clientUseCase.connect(true);
        }
    }

    @Override
    public void disconnect() {
        final VpnState state = clientUseCase.getState();

        // The mirror check: Connected or Connecting leads to disconnect(true), Disconnected or
        // Error does nothing; any other state also disconnects.
        if (!(state instanceof VpnState.Disconnected || state instanceof VpnState.Error)) {
            clientUseCase.disconnect(true);
        }
    }

    /**
     * Only the chosen location matters on this screen, so list changes are ignored.
     */
    @Override
    public void onLocationsChanged(@Nullable final ILocation[] locations) {
    }

    @Override
    public void onLocationChanged(@Nullable final ILocation location) {
        // A location change after detach is dropped, since the view is cleared.
        if (null != view) {
            view.onLocationChanged(location);
        }
    }

    @Override
    public void onRateChanged(@NonNull final Rate rate) {
    }
}
