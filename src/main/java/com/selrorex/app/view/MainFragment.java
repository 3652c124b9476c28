/*
 * Drives the main VPN screen: it shows the connection state, a session timer and the connection,
 * protocol, location and startup settings, and it passes taps and switch changes to two injected
 * presenters, one for connecting and sharing and one for settings. Dagger fills in the presenters
 * in onAttach and they are created in onCreate. ButterKnife binds the widgets in onViewCreated,
 * and the presenters are attached to this view in onStart and detached in onStop. The presenters
 * report back through the onVpn* and on*Changed callbacks, which restyle the widgets and cache the
 * client type and protocol lists that the selection dialogs need. A Handler-posted TimerRunnable
 * redraws the session time once a second while connected.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.AuthenticationError;
import com.android.lib_vpn.error.EmptyAddressError;
import com.android.lib_vpn.error.NoConnectionError;
import com.android.lib_vpn.error.NoNetworkError;
import com.android.lib_vpn.error.NotInitializedError;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerMainPremiumViewComponent;
import com.selrorex.app.di.module.MainPremiumViewModule;
import com.selrorex.app.di.module.SettingsPremiumViewModule;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.settings.ISettings;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IMainPremiumPresenter;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.view.ILocationView;
import com.selrorex.view.IMainPremiumView;
import com.selrorex.view.ISettingsPremiumView;
import com.selrorex.view.ISettingsView;

import java.util.Locale;

import javax.inject.Inject;

public final class MainFragment extends BaseFragment implements IMainPremiumView, ISettingsPremiumView {
    @BindView(R.id.btn_connect)
    protected ToggleButton btnConnect;
    /**
     * Bound to the Looper of the thread that constructs the fragment; every TimerRunnable tick is
     * posted here and removed with removeCallbacks when the VPN leaves the connected state or the
     * fragment stops.
     */
    private final Handler timerHandler = new Handler();
    @Inject
    protected IMainPremiumPresenter mainPresenter;
    @Inject
    protected ISettingsPremiumPresenter settingsPresenter;
    @BindView(R.id.btn_what_is_my_ip)
    protected AppCompatButton btnWhatIsMyIP;
    @BindView(R.id.swc_enable_split_tunneling)
    protected SwitchCompat swcEnableSplitTunneling;
    @BindView(R.id.status_top)
    protected TextView statusTop;
    @BindView(R.id.status_bottom)
    protected TextView statusBottom;
    @BindView(R.id.btn_turn)
    protected ToggleButton btnTurn;
    @BindView(R.id.swc_connect_on_boot)
    protected SwitchCompat swcConnectOnBoot;
    @BindView(R.id.swc_connect_on_app_start)
    protected SwitchCompat swcConnectOnAppStart;
    @BindView(R.id.summary_connection)
    protected TextView smrConnection;
    @BindView(R.id.summary_protocol)
    protected TextView smrProtocol;
    @BindView(R.id.tv_error)
    protected TextView tvError;
    @BindView(R.id.tv_session_timer)
    protected TextView tvSessionTimer;
    @BindView(R.id.summary_location)
    protected TextView smrLocation;
    @BindView(R.id.btn_connection)
    protected LinearLayout btnConnection;
    @BindView(R.id.btn_location)
    protected LinearLayout btnLocation;
    @BindView(R.id.btn_protocol)
    protected LinearLayout btnProtocol;
    /**
     * Cached from onVpnClientTypeChanged; while it is null, onConnectionClick opens no dialog.
     */
    private VpnClientType vpnClientType;
    /**
     * Cached from onProtocolChanged; while it is null, onProtocolClick opens no dialog.
     */
    private Protocol protocol;
    private VpnClientType[] vpnClientTypes;
    private Protocol[] protocols;
    /**
     * The single live timer loop, or null before the first connection; each connected state
     * replaces it rather than adding another.
     */
    private Runnable timerRunnable;
    /**
     * Loaded while connecting and set back to null when the connection completes, so each connect
     * attempt spins the button at most once.
     */
    private Animation btnConnectRotation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement IViewRouter or this cast throws ClassCastException;
        // injecting here means the presenters exist before onCreate calls create on them.
        DaggerMainPremiumViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .mainPremiumViewModule(new MainPremiumViewModule((IViewRouter) context))
                .settingsPremiumViewModule(new SettingsPremiumViewModule())
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        mainPresenter.create();
        settingsPresenter.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflater.inflate(R.layout.view_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);
        // Widgets must be bound before onStart attaches the presenters, because the presenter
        // callbacks write to these views.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop limits presenter callbacks to the span in which
        // the view is started and its widgets are bound.
        mainPresenter.attachView(this);
        settingsPresenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mainPresenter.detachView(this);
        settingsPresenter.detachView(this);
        // The timer loop reschedules itself, so it must be removed here or it keeps ticking while
        // the fragment is stopped.
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainPresenter.destroy();
        settingsPresenter.destroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both share items lead to the same action; each handled item returns true so the event is
        // consumed, and any other id goes to the superclass.
        if (R.id.menu_share == item.getItemId() || R.id.menu_share_2 == item.getItemId()) {
            mainPresenter.share();
            return true;
        } else if (R.id.menu_what_is_my_ip == item.getItemId()) {
            mainPresenter.whatIsMyIp();
            return true;
        } else if (R.id.menu_encourage_us == item.getItemId()) {
            mainPresenter.encourageUs();
            return true;
        } else if (R.id.menu_about == item.getItemId()) {
            ((IViewRouter) getContext()).openView(ISettingsView.class, null);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btn_what_is_my_ip)
    protected final void onWhatIsMyIpClick() {
        mainPresenter.whatIsMyIp();
    }

    @OnClick(R.id.btn_location)
    protected final void onLocationClick() {
        ((IViewRouter) getContext()).openView(ILocationView.class, null);
    }

    /**
     * Checking starts a connection and unchecking ends it; onTurnChanged does the same for the
     * second toggle, so both buttons control one connection.
     */
    @OnCheckedChanged(R.id.btn_connect)
    protected final void onConnectChanged(boolean newValue) {
        if (newValue) {
            mainPresenter.connect();
        } else {
            mainPresenter.disconnect();
        }
    }

    @OnCheckedChanged(R.id.btn_turn)
    protected final void onTurnChanged(boolean newValue) {
        if (newValue) {
            mainPresenter.connect();
        } else {
            mainPresenter.disconnect();
        }
    }

    @OnClick(R.id.btn_connection)
    protected final void onConnectionClick() {
        // onVpnClientTypeChanged sets vpnClientType and vpnClientTypes together, so a non-null
        // type means the array is ready.
        if (vpnClientType != null) {
            // Stays -1, which preselects nothing, if the current type is not in the list; for
            // types {OPEN_VPN, IPSEC} with IPSEC current, the loop leaves which at 1.
            int which = -1;
            String[] strings = new String[vpnClientTypes.length];
            for (int i = 0; i < vpnClientTypes.length; i++) {
                strings[i] = VpnClientType.getLabel(vpnClientTypes[i]);
                if (vpnClientTypes[i].equals(vpnClientType)) {
                    which = i;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.connection);
            builder.setSingleChoiceItems(strings, which, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Picking the entry already in use only closes the dialog and does not call
                    // the presenter.
                    if (!vpnClientType.equals(vpnClientTypes[which])) {
                        settingsPresenter.setVpnClientType(vpnClientTypes[which]);
                    }
                    dialog.dismiss();
                }
            });
            // Cancel or the back key closes the dialog with no change.
            builder.setNegativeButton(android.R.string.cancel, null);

            builder.setCancelable(true);
            builder.create().show();
        }
    }

    @OnClick(R.id.btn_protocol)
    protected final void onProtocolClick() {
        // onProtocolChanged sets protocol and protocols together; entries are labelled with each
        // protocol's name(), the same text smrProtocol shows.
        if (this.protocol != null) {
            int which = -1;
            String[] strings = new String[protocols.length];
            for (int i = 0; i < protocols.length; i++) {
                strings[i] = protocols[i].name();
                if (protocols[i].equals(protocol)) {
                    which = i;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.protocol);
            builder.setSingleChoiceItems(strings, which, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // As in the connection dialog, picking the current protocol only dismisses.
                    if (!protocol.equals(protocols[which])) {
                        settingsPresenter.setProtocol(protocols[which]);
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);

            builder.setCancelable(true);
            builder.create().show();
        }
    }

    @OnCheckedChanged(R.id.swc_enable_split_tunneling)
    protected final void onSplitTunnelingCheckedChanged(boolean newValue) {
        // Every change to this switch goes straight to the settings presenter, whether the user
        // made it or setChecked in onSplitTunnelingChanged did; the two startup switches below
        // work the same way.
        settingsPresenter.setSplitTunneling(newValue);
    }

    @OnCheckedChanged(R.id.swc_connect_on_boot)
    protected final void onConnectOnBootCheckedChanged(boolean newValue) {
        settingsPresenter.setConnectOnBoot(newValue);
    }

    @OnCheckedChanged(R.id.swc_connect_on_app_start)
    protected final void onOneClickConnectCheckedChanged(boolean newValue) {
        settingsPresenter.setOneClickConnect(newValue);
    }

    /**
     * Maps the error class to a message; AuthenticationError and NoConnectionError share the
     * server-not-available text, and any other class gives null, which onVpnError turns into a
     * hidden error label.
     */
    protected CharSequence getErrorMessage(@NonNull VpnState.Error error) {
        if (error instanceof EmptyAddressError) {
            return getString(R.string.error_location_not_selected);
        } else if (error instanceof NoNetworkError) {
            return getString(R.string.error_no_network);
        } else if (error instanceof AuthenticationError) {
            return getString(R.string.error_server_not_available);
        } else if (error instanceof NoConnectionError) {
            return getString(R.string.error_server_not_available);
        } else {
            return null;
        }
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        // While connected, locks the location, protocol and connection rows and the three settings
        // switches, and switches every widget to its on look.
        btnLocation.setEnabled(false);
        btnProtocol.setEnabled(false);
        btnConnect.setBackgroundResource(R.drawable.btn_connect_selector_on);
        btnTurn.setBackgroundResource(R.drawable.btn_turn_selector_off);
        btnTurn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_turn_icon_off, 0, 0, 0);
        btnTurn.setTextOn(getString(R.string.turn_off));
        btnTurn.setTextOff(getString(R.string.turn_off));
        btnConnection.setEnabled(false);
        swcEnableSplitTunneling.setEnabled(false);
        swcConnectOnAppStart.setEnabled(false);
        swcConnectOnBoot.setEnabled(false);
        // Checking both toggles keeps them in step with the connected state, whichever one started
        // the connection.
        btnConnect.setChecked(true);
        btnTurn.setChecked(true);
        smrLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_on_inco, 0);
        smrConnection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_on_inco, 0);
        smrProtocol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_on_inco, 0);
        statusTop.setText(R.string.status_top_on);
        statusTop.setTextColor(ContextCompat.getColor(getContext(), R.color.status_top_on_text));
        statusBottom.setText(R.string.status_bottom_on);
        btnWhatIsMyIP.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsmyip_on_18dp, 0, 0, 0);
        tvSessionTimer.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        // Runs the rotation loaded in onVpnConnecting once, then drops it so that a later connect
        // loads a fresh one.
        if (btnConnectRotation != null) {
            btnConnect.startAnimation(btnConnectRotation);
            btnConnectRotation = null;
        }
        // Removes the previous loop before making a new one, so repeated connected states never
        // run two timers.
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        // state.getTimeMillis() is the instant from which the elapsed time is measured; a delay of
        // 0 runs the first tick on the next loop pass instead of a second later.
        timerRunnable = new TimerRunnable(state.getTimeMillis());
        timerHandler.postDelayed(timerRunnable, 0);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        // Undoes each change made in onVpnConnected, hides the session timer and the error label,
        // stops the timer loop and resets the timer text.
        btnLocation.setEnabled(true);
        btnProtocol.setEnabled(true);
        btnConnect.setBackgroundResource(R.drawable.btn_connect_selector_off);
        btnTurn.setBackgroundResource(R.drawable.btn_turn_selector_on);
        btnTurn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_turn_icon_on, 0, 0, 0);
        btnTurn.setTextOn(getString(R.string.turn_on));
        btnTurn.setTextOff(getString(R.string.turn_on));
        btnConnection.setEnabled(true);
        swcEnableSplitTunneling.setEnabled(true);
        swcConnectOnAppStart.setEnabled(true);
        swcConnectOnBoot.setEnabled(true);
        btnConnect.setChecked(false);
        btnTurn.setChecked(false);
        smrLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_off_inco, 0);
        smrConnection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_off_inco, 0);
        smrProtocol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_off_inco, 0);
        statusTop.setText(R.string.status_top_off);
        statusTop.setTextColor(ContextCompat.getColor(getContext(), R.color.status_top_off_text));
        statusBottom.setText(R.string.status_bottom_off);
        btnWhatIsMyIP.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsmyip_off_18dp, 0, 0, 0);
        tvSessionTimer.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        tvSessionTimer.setText(R.string.zero_time);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        // Only loads the animation, which starts when onVpnConnected arrives; a second connecting
        // state keeps the one already loaded.
        if (btnConnectRotation == null) {
            btnConnectRotation = AnimationUtils.loadAnimation(getContext(), R.anim.btn_connect_rotation);
        }
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error error) {
        // A NotInitializedError leaves the screen untouched; any other error restores the
        // disconnected look as onVpnDisconnected does, but shows the error text.
        if (!(error instanceof NotInitializedError)) {
            btnLocation.setEnabled(true);
            btnProtocol.setEnabled(true);
            btnConnect.setBackgroundResource(R.drawable.btn_connect_selector_off);
            btnTurn.setBackgroundResource(R.drawable.btn_turn_selector_on);
            btnTurn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_turn_icon_on, 0, 0, 0);
            btnTurn.setTextOn(getString(R.string.turn_on));
            btnTurn.setTextOff(getString(R.string.turn_on));
            btnConnection.setEnabled(true);
            swcEnableSplitTunneling.setEnabled(true);
            swcConnectOnAppStart.setEnabled(true);
            swcConnectOnBoot.setEnabled(true);
            btnConnect.setChecked(false);
            btnTurn.setChecked(false);
            smrLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_off_inco, 0);
            smrConnection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_off_inco, 0);
            smrProtocol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_off_inco, 0);
            statusTop.setText(R.string.status_top_off);
            statusTop.setTextColor(ContextCompat.getColor(getContext(), R.color.status_top_off_text));
            statusBottom.setText(R.string.status_bottom_off);
            btnWhatIsMyIP.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsmyip_off_18dp, 0, 0, 0);
            tvSessionTimer.setVisibility(View.GONE);
            CharSequence message = getErrorMessage(error);
            tvError.setText(message);
            // TextUtils.isEmpty treats null as empty, so an error without a message hides the
            // label.
            tvError.setVisibility(!TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE);
            if (timerRunnable != null) {
                timerHandler.removeCallbacks(timerRunnable);
            }
            tvSessionTimer.setText(R.string.zero_time);
        }
    }

    @Override
    public void onLocationChanged(@Nullable final ILocation location) {
        // A null location shows the select-location prompt instead of a name.
        smrLocation.setText(location != null ? location.getName() : getString(R.string.select_location));
    }

    @Override
    public void onSettings(@NonNull final ISettings settings) {
    }

    @Override
    public void onOneClickConnectChanged(final boolean oneClickConnect) {
        swcConnectOnAppStart.setChecked(oneClickConnect);
    }

    @Override
    public void onConnectOnBootChanged(final boolean connectOnBoot) {
        swcConnectOnBoot.setChecked(connectOnBoot);
    }

    @Override
    public void onVpnClientTypeChanged(@NonNull final VpnClientType[] vpnClientTypes, @NonNull final VpnClientType vpnClientType) {
        this.vpnClientTypes = vpnClientTypes;
        this.vpnClientType = vpnClientType;
        smrConnection.setText(VpnClientType.getLabel(vpnClientType));
        // OPEN_VPN shows the protocol row and hides split tunnelling, and IPSEC does the reverse;
        // any other type leaves both visibilities as they were.
        if (VpnClientType.OPEN_VPN.equals(vpnClientType)) {
            swcEnableSplitTunneling.setVisibility(View.GONE);
            btnProtocol.setVisibility(View.VISIBLE);
        } else if (VpnClientType.IPSEC.equals(vpnClientType)) {
            swcEnableSplitTunneling.setVisibility(View.VISIBLE);
            btnProtocol.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProtocolChanged(@NonNull final Protocol[] protocols, @NonNull final Protocol protocol) {
        this.protocols = protocols;
        this.protocol = protocol;
        smrProtocol.setText(protocol.name());
    }

    @Override
    public void onSplitTunnelingChanged(final boolean splitTunneling) {
        swcEnableSplitTunneling.setChecked(splitTunneling);
    }

    // Free users see the remaining session time, others the elapsed connection time.
    private final class TimerRunnable implements Runnable {
        private final long startTime;

        private TimerRunnable(final long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            final long millis;
            // The user type is read on every tick, so the display mode follows the current user
            // type while the loop runs.
            if (UserType.isFree(getApplicationComponent().getUserUseCase().getUser().getType())) {
                millis = getApplicationComponent().getClientUseCase().getSessionTimerLeftTimeMillis();
            } else {
                // The modulo wraps elapsed time every 360000000 ms, which is 100 hours, so the
                // hour field stays within two digits.
                millis = (System.currentTimeMillis() - startTime) % 360000000L;
            }
            // Example: 3723000 ms gives second 3723 % 60 = 3, minute 62 % 60 = 2 and hour 1, shown
            // as 01:02:03; hours are not wrapped at 24.
            final int second = (int) (millis / 1000L % 60);
            final int minute = (int) (millis / 1000L / 60L % 60);
            final int hour = (int) (millis / 1000L / 60L / 60L);
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            tvSessionTimer.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second));
            // Reposts itself every second until removeCallbacks stops it.
            timerHandler.postDelayed(this, 1000L);
        }
    }
}
