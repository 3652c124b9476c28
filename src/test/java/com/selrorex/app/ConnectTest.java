/*
 * Robolectric tests drive the main screen's two connect toggles, btn_connect and btn_turn, and
 * check the dialog, toast, notification, vibration and analytics events after each step. Each test
 * launches the activity through the base class and keeps its decor view in root, which tap and
 * assertError read views from. tap runs the main looper right after each click, so work posted by
 * the click lands before the next assertion. assertOn checks the status line and both toggles at
 * once, so the two toggles must stay in step. vpnEvents keeps only analytics events starting with
 * "VPN_", so order checks ignore ad and other events.
 */
package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Connect and disconnect from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends AppTestBase {
    @Test
    public void bothTogglesConnectThroughTheDialogAndDisconnect() throws Exception {
        // root has to be set here, before any tap or assertError call.
        root = launch().get().getWindow().getDecorView();
        final NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        tap(R.id.btn_connect);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connecting...", ((TextView) dialog.findViewById(R.id.tv_status)).getText().toString());
        // Counts the dialogs shown so far, so a later check can show that the toggle updates open
        // no second connecting dialog.
        final int dialogs = ShadowDialog.getShownDialogs().size();

        // After one more second of queued work, the connection has completed and the connecting
        // dialog has been dismissed.
        idle(1000);
        assertFalse(dialog.isShowing());
        assertOn(true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_session_timer).getVisibility());
        assertEquals(app().getString(R.string.status_vpn_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The connected notification is posted under id 1 with the title "OpenVPN".
        assertEquals("OpenVPN", shadowOf(notifications).getNotification(1).extras.getString("android.title"));
        // The shadow Vibrator reports the length of the last vibration, 100 ms here.
        assertEquals(100, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // the toggles set from code start no second connect: no new dialog
        idle(2000);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Tapping the checked toggle disconnects at once, with no wait, and hides the session
        // timer.
        tap(R.id.btn_connect);
        assertOn(false);
        assertEquals(View.GONE, root.findViewById(R.id.tv_session_timer).getVisibility());

        // btn_turn takes the same connect path, so the event list ends with two connect and
        // disconnect pairs in that order.
        tap(R.id.btn_turn);
        idle(1000);
        assertOn(true);
        tap(R.id.btn_turn);
        assertOn(false);
        assertEquals(Arrays.asList("VPN_CONNECTED", "VPN_DISCONNECTED", "VPN_CONNECTED", "VPN_DISCONNECTED"), vpnEvents());
    }

    @Test
    public void cancelInTheConnectingDialogDisconnects() throws Exception {
        root = launch().get().getWindow().getDecorView();
        tap(R.id.btn_connect);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling while connecting leaves VPN_DISCONNECTED as the only VPN event; no
        // VPN_CONNECTED is ever logged.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        idle(2000);
        assertFalse(dialog.isShowing());
        assertOn(false);
        assertEquals(Arrays.asList("VPN_DISCONNECTED"), vpnEvents());
    }

    @Test
    public void errorsWithoutServerResetTheScreen() throws Exception {
        root = launch().get().getWindow().getDecorView();

        // no location
        app().getApplicationUseCase().setLocation(null);
        // Runs the posted update so the location summary shows the select prompt.
        idle(0);
        assertEquals(app().getString(R.string.select_location), text(R.id.summary_location));
        tap(R.id.btn_connect);
        assertError(app().getString(R.string.error_location_not_selected));
        // Restores the first location so the next case fails only for its own reason.
        app().getApplicationUseCase().setLocation(app().getApplicationUseCase().getLocations()[0]);

        // no network
        final ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the no-network case.
        final NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(R.id.btn_turn);
        assertError(app().getString(R.string.error_no_network));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // no password: no message, the app asks for the user again and can connect then
        final boolean[] asked = {false};
        // The flag is set once the user use case calls its listeners again after the password is
        // cleared.
        app().getUserUseCase().register((user, typeChanged) -> asked[0] = true);
        app().getClientUseCase().setPassword(null);
        tap(R.id.btn_connect);
        // A null message means tv_error stays GONE while the screen stays off and no dialog opens.
        assertError(null);
        await(() -> asked[0]);
        tap(R.id.btn_connect);
        idle(1000);
        assertOn(true);
        // Exactly one dialog over the whole test proves that none of the failed attempts opened
        // one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private void assertError(String message) {
        // With a null message, only the hidden error view is checked and its text is ignored.
        assertEquals(message == null ? View.GONE : View.VISIBLE, root.findViewById(R.id.tv_error).getVisibility());
        if (message != null) {
            assertEquals(message, text(R.id.tv_error));
        }
        assertOn(false);
        // Holds only while no earlier step in the test has opened a dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** The status line and both toggles show the VPN on (or off). */
    private void assertOn(boolean on) {
        assertEquals(app().getString(on ? R.string.status_top_on : R.string.status_top_off), text(R.id.status_top));
        assertEquals(on, checked(R.id.btn_connect));
        assertEquals(on, checked(R.id.btn_turn));
    }

    private void tap(int id) {
        root.findViewById(id).performClick();
        // Runs the work the click posted to the main looper.
        idle(0);
    }

    private static List<String> vpnEvents() {
        final List<String> events = new ArrayList<>();
        for (String event : FirebaseAnalytics.getInstance(app()).getEvents()) {
            // The prefix filter drops events that do not start with "VPN_".
            if (event.startsWith("VPN_")) {
                events.add(event);
            }
        }
        return events;
    }
}
