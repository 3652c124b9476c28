package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrorex.model.user.IUserUseCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Connect and disconnect from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends AppTestBase {
    private View root;

    @Test
    public void bothTogglesConnectThroughTheDialogAndDisconnect() throws Exception {
        root = launch().get().getWindow().getDecorView();
        final NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        int toasts = 0;

        for (int id : new int[]{R.id.btn_connect, R.id.btn_turn}) {
            tap(id);
            final Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Connecting...", ((TextView) dialog.findViewById(R.id.tv_status)).getText().toString());
            final int dialogs = ShadowDialog.getShownDialogs().size();

            idle(1000);
            assertFalse(dialog.isShowing());
            assertEquals(app().getString(R.string.status_top_on), text(R.id.status_top));
            assertTrue(checked(R.id.btn_connect) && checked(R.id.btn_turn));
            assertEquals(View.VISIBLE, root.findViewById(R.id.tv_session_timer).getVisibility());
            // a free user sees the session time left (30 min in the config), counting down
            final int left = seconds(text(R.id.tv_session_timer));
            assertTrue(left > 1795 && left <= 1800);
            assertEquals(app().getString(R.string.status_vpn_connected), ShadowToast.getTextOfLatestToast());
            assertEquals(++toasts, ShadowToast.shownToastCount());
            assertEquals("OpenVPN", shadowOf(notifications).getNotification(1).extras.getString("android.title"));
            assertEquals(100, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

            // the toggles set from code start no second connect: no new dialog, timer runs on
            idle(2000);
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            assertEquals(left - 2, seconds(text(R.id.tv_session_timer)));

            tap(id);
            assertEquals(app().getString(R.string.status_top_off), text(R.id.status_top));
            assertFalse(checked(R.id.btn_connect) || checked(R.id.btn_turn));
            assertEquals(View.GONE, root.findViewById(R.id.tv_session_timer).getVisibility());
            assertNull(shadowOf(notifications).getNotification(1));
        }
        assertEquals(Arrays.asList("VPN_CONNECTED", "VPN_DISCONNECTED", "VPN_CONNECTED", "VPN_DISCONNECTED"), vpnEvents());
    }

    @Test
    public void cancelInTheConnectingDialogDisconnects() throws Exception {
        root = launch().get().getWindow().getDecorView();
        tap(R.id.btn_connect);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        idle(2000);
        assertFalse(dialog.isShowing());
        assertFalse(checked(R.id.btn_connect) || checked(R.id.btn_turn));
        assertEquals(app().getString(R.string.status_top_off), text(R.id.status_top));
        assertEquals(Arrays.asList("VPN_DISCONNECTED"), vpnEvents());
    }

    @Test
    public void errorsWithoutServerResetTheScreen() throws Exception {
        root = launch().get().getWindow().getDecorView();

        // no location
        app().getApplicationUseCase().setLocation(null);
        idle(0);
        assertEquals(app().getString(R.string.select_location), text(R.id.summary_location));
        tap(R.id.btn_connect);
        assertError(app().getString(R.string.error_location_not_selected));
        app().getApplicationUseCase().setLocation(app().getApplicationUseCase().getLocations()[0]);

        // no network
        final ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(R.id.btn_turn);
        assertError(app().getString(R.string.error_no_network));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // no password: no message, the app asks for the user again and can connect then
        final boolean[] asked = {false};
        app().getUserUseCase().register((IUserUseCase.Observer) (user, typeChanged) -> asked[0] = true);
        app().getClientUseCase().setPassword(null);
        tap(R.id.btn_connect);
        assertError(null);
        await(() -> asked[0]);
        tap(R.id.btn_connect);
        idle(1000);
        assertEquals(app().getString(R.string.status_top_on), text(R.id.status_top));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private void assertError(String message) {
        assertEquals(message == null ? View.GONE : View.VISIBLE, root.findViewById(R.id.tv_error).getVisibility());
        if (message != null) {
            assertEquals(message, text(R.id.tv_error));
        }
        assertFalse(checked(R.id.btn_connect) || checked(R.id.btn_turn));
        assertEquals(app().getString(R.string.status_top_off), text(R.id.status_top));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    private void tap(int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean checked(int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int seconds(String time) {
        final String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    private static List<String> vpnEvents() {
        final List<String> events = new ArrayList<>();
        for (String event : FirebaseAnalytics.getInstance(app()).getEvents()) {
            if (event.startsWith("VPN_")) {
                events.add(event);
            }
        }
        return events;
    }
}
