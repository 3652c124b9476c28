package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrorex.app.view.MainActivity;
import com.selrorex.model.user.UserType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

/**
 * Events from the app's start: a user connect runs the config's interstitial action on
 * VPN_CONNECTED (once per minimum interval, never for a premium user); events and ad events reach
 * the analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTestBase {
    private ActivityController<MainActivity> controller;

    @Before
    public void forgetShownAd() {
        InterstitialAdView.reset();
    }

    @Test
    public void connectShowsTheInterstitialOnce() throws Exception {
        controller = launch();
        tapConnect();
        final InterstitialAdView ad = InterstitialAdView.getShown();
        assertNotNull(ad);
        assertEquals(List.of("VPN_CONNECTED", "admob_interstitial_opened"), events());

        ad.click();
        ad.close();
        assertEquals("admob_interstitial_clicked", events().get(2));
        assertTrue(ad.isLoaded());

        // Reconnecting soon after: the closed ad was loaded again, but the minimum interval
        // (60 s in the config) holds it back.
        tapConnect();
        tapConnect();
        assertEquals(2, count("VPN_CONNECTED"));
        assertNull(InterstitialAdView.getShown());
        assertEquals(1, count("admob_interstitial_opened"));
    }

    @Test
    public void premiumUserSeesNoInterstitial() throws Exception {
        setUserType(UserType.PREMIUM);
        controller = launch();
        tapConnect();
        assertEquals(1, count("VPN_CONNECTED"));
        assertNull(InterstitialAdView.getShown());
        assertEquals(0, count("admob_interstitial_opened"));
    }

    private static List<String> events() {
        return FirebaseAnalytics.getInstance(app()).getEvents();
    }

    private static int count(String event) {
        return Collections.frequency(events(), event);
    }

    /** Taps btn_connect and lets the client stand-in reach its next state. */
    private void tapConnect() {
        controller.get().findViewById(R.id.btn_connect).performClick();
        idle(1000);
    }
}
