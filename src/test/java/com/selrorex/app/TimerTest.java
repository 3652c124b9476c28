/*
 * Robolectric tests of the session timer and of the store flows that remove it. Before the class
 * runs, the served timer is cut to 120 s with a warning at 60 s left. start waits for that config
 * and can switch the user type. A flow starts as an intent carrying a sku extra, and store builds
 * StoreActivity from it and feeds its result back to MainActivity. The @After hook resets
 * InAppBillingService between tests. The timer text is parsed from H:M:S into seconds.
 */
package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IView;
import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.StoreActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrorex.app.view.MainActivity;
import com.selrorex.model.user.UserType;
import com.selrorex.view.IRemoveTimerPremiumView;
import com.selrorex.view.IRemoveTimerPurchaseView;
import com.selrorex.view.ISubscriptionView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Session timer (2 min, warning at 1 min left, from the served config) and the store flows. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest extends AppTestBase {
    /**
     * The notification id under which the session-end warning is posted.
     */
    private static final int WARNING_ID = 121;

    @BeforeClass
    public static void serveShortTimer() throws Exception {
        server.setConfigJson(stubConfig().replace("\"durationMillis\": 1800000, \"warningMillis\": 300000",
                "\"durationMillis\": 120000, \"warningMillis\": 60000"));
    }

    @After
    public void resetStore() {
        InAppBillingService.reset();
    }

    @Test
    public void freeSessionCountsDownWarnsOnceAndEndsWithToast() throws Exception {
        final MainActivity activity = start(null).get();
        final ShadowNotificationManager notifications = notifications();
        activity.findViewById(R.id.btn_connect).performClick();
        // After 11 s, about 10.5 s of them connected, the free timer shows about 110 of 120 s
        // left, within one second.
        idle(11_000); // connected after 0.5 s
        assertEquals(110, seconds(activity), 1);
        assertNull(notifications.getNotification(WARNING_ID));
        // At 61 s the session has run about 60.5 s, so 59.5 s are left and the one-minute warning
        // is posted.
        idle(50_000);
        final Notification warning = notifications.getNotification(WARNING_ID);
        assertEquals(app().getString(R.string.session_ended_warning, 1), shadowOf(warning).getContentText());
        idle(10_000);
        // The same object after 10 more seconds means the warning was not posted again.
        assertSame(warning, notifications.getNotification(WARNING_ID)); // posted once
        // At 71 s, about 70.5 s connected, 49.5 s are left, shown as 50 within one second.
        assertEquals(50, seconds(activity), 1);
        // At 121 s the 120 s session is over: disconnected, a toast, and the warning removed.
        idle(50_000);
        assertTrue(app().getClientUseCase().getState() instanceof VpnState.Disconnected);
        assertEquals(app().getString(R.string.status_vpn_disconnected), ShadowToast.getTextOfLatestToast());
        assertNull(notifications.getNotification(WARNING_ID));
    }

    @Test
    public void cancelledRemoveTimerFlowsSendTheirEvent() throws Exception {
        final MainActivity activity = start(null).get();
        final List<String> events = FirebaseAnalytics.getInstance(app()).getEvents();
        store(activity, open(activity, ISubscriptionView.class, "premium_1"));
        // Cancelling the subscription flow sends no event; each remove-timer purchase flow and
        // premium trial flow sends one.
        assertEquals(0, Collections.frequency(events, "REMOVE_TIMER_CANCELED"));
        store(activity, open(activity, IRemoveTimerPurchaseView.class, "remove_timer_1"));
        assertEquals(1, Collections.frequency(events, "REMOVE_TIMER_CANCELED"));
        store(activity, open(activity, IRemoveTimerPremiumView.class, "premium_trial_1"));
        assertEquals(2, Collections.frequency(events, "REMOVE_TIMER_CANCELED"));
    }

    @Test
    public void trialSessionEndOpensThePremiumTrialFlowOnceMainActivityIsBackAndLogsItsPrice() throws Exception {
        final ActivityController<MainActivity> controller = start(UserType.TRIAL);
        final MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_connect).performClick();
        idle(11_000);
        // A trial user's timer counts up from the connect, about 10.5 s here, not down from 120.
        assertTrue(seconds(activity) < 60); // elapsed wall-clock time, not ~110 s left
        controller.pause();
        // With the activity paused, 110 s more ends the session. Only a relaunch of MainActivity
        // is started, and nothing else yet.
        idle(110_000);
        assertNull(notifications().getNotification(WARNING_ID)); // free users only
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());

        controller.resume();
        // Once MainActivity resumes, the premium trial flow starts with its sku.
        final Intent flow = shadowOf(app()).getNextStartedActivity();
        assertEquals("premium_trial_1", flow.getStringExtra("sku"));
        // The price is given in micros: 4990000 / 1,000,000 = 4.99, the value checked in the
        // purchase event.
        InAppBillingService.setProduct("premium_trial_1", "EUR", 4990000);
        InAppBillingService.setPurchase("order-1", "token-1");
        store(activity, flow);
        final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app());
        await(() -> analytics.getEvents().contains(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE));
        // Params are stored in the same order as events, so the event's index finds its bundle.
        final Bundle params = analytics.getParams().get(analytics.getEvents().indexOf(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE));
        assertEquals(4.99, params.getDouble(FirebaseAnalytics.Param.VALUE), 1e-9);
        assertEquals("EUR", params.getString(FirebaseAnalytics.Param.CURRENCY));
    }

    /** Launches once the short timer is loaded; a given type is set on the server and reloaded. */
    private static ActivityController<MainActivity> start(UserType type) throws Exception {
        final ActivityController<MainActivity> controller = launch();
        // Waits until the 120000 ms duration served before the class has been loaded.
        await(() -> 120000 == app().getConfigUseCase().getConfig().getTimerConfig().getDurationMillis());
        if (null != type) {
            setUserType(type);
            // The user type change reloads the config, so the test waits for a location to be set
            // again.
            await(() -> null != app().getApplicationUseCase().getLocation());
        }
        return controller;
    }

    private static Intent open(MainActivity activity, Class<? extends IView> view, String productId) {
        final Bundle data = new Bundle();
        // The product id goes into the bundle under the router's key and comes back as the flow's
        // sku.
        data.putString(IRemoveTimerPremiumView.Router.KEY_PRODUCT_ID, productId);
        activity.openView(view, data);
        final Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(productId, flow.getStringExtra("sku"));
        return flow;
    }

    /** Runs the store stand-in on the flow and hands its answer back to the activity. */
    private static void store(MainActivity activity, Intent flow) {
        final StoreActivity store = Robolectric.buildActivity(StoreActivity.class, flow).create().get();
        // Delivers the store activity's result code and intent to MainActivity as the answer to
        // the flow intent.
        shadowOf(activity).receiveResult(flow, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static int seconds(Activity activity) {
        final String[] hms = ((TextView) activity.findViewById(R.id.tv_session_timer)).getText().toString().split(":");
        // For example, "0:01:50" gives 0 * 3600 + 1 * 60 + 50 = 110.
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }
}
