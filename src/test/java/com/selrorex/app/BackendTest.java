/*
 * Runs the app against the local AppBackendServer. It checks the username handed to the VPN
 * client, the config saved to SharedPreferences and reused when the server is down, config reloads
 * driven by the load interval and by a user type change, and how install referrer broadcasts are
 * told apart. Tests that change the server, by stopping it or swapping its config JSON, restore it
 * in a finally block so later tests in the class see the default again.
 */
package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.android.lib_vpn.Protocol;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.app.view.MainActivity;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Location;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.utils.AppUtils;
import com.selrorex.utils.ReferrerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Config and user from the stand-in servers of stubs/, the saved config, its reloads, and the
 * install referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends AppTestBase {

    @Test
    public void startHandsTheClientThePrefixedUser() throws Exception {
        launch();
        final User user = server.getUser(AppUtils.getDeviceId(app()));
        // Reads the client use case's private username field by reflection. It must equal the
        // server's username for this device with the ov_ prefix.
        assertEquals("ov_" + user.getUsername(), ReflectionHelpers.getField(app().getClientUseCase(), "username"));
    }

    @Test
    public void savedConfigRoundTripsAndStartsTheAppWithoutTheServer() throws Exception {
        launch();
        final JsonObject served = new JsonParser().parse(stubConfig()).getAsJsonObject();
        // The stored config has no _comment key, so the parsed file must drop that key before the
        // two JsonElements can compare equal.
        served.remove("_comment");
        assertEquals(served, new JsonParser().parse(app().getSharedPreferences("config", Context.MODE_PRIVATE).getString("config", null)));

        // With the server down, any load attempted from here on fails, and the rest of the block
        // relies on that.
        server.stop();
        try {
            // The next start: a second Application can't be had in one test, so the same one runs
            // its start again; its use cases are made anew and read what the first start saved.
            app().onCreate();
            final IConfig saved = app().getConfigUseCase().getConfig();
            app().getConfigUseCase().loadConfig(true);
            settle();
            // assertSame, not assertEquals: a forced load with no server must leave the very same
            // config object in place.
            assertSame(saved, app().getConfigUseCase().getConfig());
            // List equality also checks order, so the dialog must list exactly the two saved
            // locations, in this order.
            assertEquals(Arrays.asList("Germany", "Netherlands"), dialogLocations(launch().get()));
        } finally {
            // Restarts on the same port so that tests run after this one find the server again.
            restartServer();
        }
    }

    @Test
    public void configLoadsAgainWhenDueOrForcedByAUserTypeChange() throws Exception {
        launch();
        final int loads = server.getConfigRequestCount();
        // An unforced load right after the first one must not reach the server, so the request
        // count stays the same.
        app().getConfigUseCase().loadConfig(false);
        settle();
        assertEquals(loads, server.getConfigRequestCount());

        final String json = stubConfig();
        // Serves a config whose load interval is 1 ms, so the next unforced load counts as due.
        server.setConfigJson(json.replace("\"loadIntervalMillis\": 3600000", "\"loadIntervalMillis\": 1"));
        try {
            // A non-default location and protocol are set so that the asserts below can show the
            // type change reset them to Germany and UDP.
            app().getApplicationUseCase().setLocation(new Location("Netherlands", "nl1.vpn.app-backend.example"));
            app().getSettingsUseCase().setProtocol(Protocol.TCP, true);
            setUserType(UserType.PREMIUM);
            assertEquals("Germany", app().getApplicationUseCase().getLocation().getName());
            assertEquals(Protocol.UDP, app().getSettingsUseCase().getSettings().getProtocol());
            // The config loaded after the type change offers 4 locations.
            assertEquals(4, app().getApplicationUseCase().getLocations().length);
            // Waits until the config with the 1 ms interval is the current one, so the next
            // unforced load is judged against it.
            await(() -> 1 == app().getConfigUseCase().getConfig().getLoadIntervalMillis());

            // Sleeps past the 1 ms interval before the unforced load.
            Thread.sleep(5);
            app().getConfigUseCase().loadConfig(false);
            // Two requests beyond the starting count: one from the type change and one from the
            // due reload.
            await(() -> loads + 2 == server.getConfigRequestCount());
        } finally {
            server.setConfigJson(json);
        }
    }

    @Test
    public void installReferrerOfOursGoesAsReferrerAnyOtherAsInstallReferrer() throws Exception {
        final String shared = ReferrerUtils.getGooglePlayAppUrl(app(), app().getCrypt(), "sharer-device");
        final String ours = Uri.parse(shared).getQueryParameter("referrer");
        // Changes only the first character, A to B or any other character to A, so the text is
        // sure to differ from ours.
        final String tampered = (ours.charAt(0) == 'A' ? "B" : "A") + ours.substring(1);

        referrer(ours);
        referrer(tampered);
        referrer("utm_source=google-play&utm_medium=organic");

        // The referrer that decrypts reaches the server as the sharer's id, while the tampered one
        // and the plain store referrer reach it unchanged as install referrers.
        await(() -> server.getReferrers().contains("sharer-device")
                && server.getInstallReferrers().containsAll(
                        Arrays.asList(tampered, "utm_source=google-play&utm_medium=organic")));
        // All three broadcasts log INSTALLED_FROM_REFERRER, whichever way they are sent on.
        assertEquals(3, Collections.frequency(FirebaseAnalytics.getInstance(app()).getEvents(), "INSTALLED_FROM_REFERRER"));
    }

    private static void referrer(String referrer) {
        // setPackage makes the broadcast explicit to this app, so its own receiver gets it.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app().getPackageName()).putExtra("referrer", referrer));
        // Idles the main looper so the receiver runs before the next broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the location dialog from the main screen; the names it lists. */
    private static List<String> dialogLocations(MainActivity activity) {
        activity.findViewById(R.id.btn_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the dialog shown most recently, which is the one the click opened.
        final ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_locations);
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ILocation) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Gives a background load that should not happen (or should fail) time to show. */
    private static void settle() throws Exception {
        // A fixed wait, since there is nothing to poll for when the point is that no load happens
        // or that a load fails.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
