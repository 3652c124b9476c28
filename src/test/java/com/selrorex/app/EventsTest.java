package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.InterstitialAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrorex.app.view.MainActivity;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.events.IInterstitialEventAction;
import com.selrorex.model.user.UserType;
import com.selrorex.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Events from the app's start: a user connect runs the config's interstitial action on
 * VPN_CONNECTED (once per minimum interval, never for a premium user); events reach every observer
 * and, with the ad events, the analytics stand-in.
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
        assertNull(InterstitialAdView.getShown());
        assertTrue(ad.isLoaded());

        // Reconnecting soon after: the closed ad was loaded again, but the minimum interval
        // (60 s in the config) holds it back.
        tapConnect();
        tapConnect();
        assertEquals(2, count("VPN_CONNECTED"));
        assertNull(InterstitialAdView.getShown());
        assertTrue(ad.isLoaded());
        assertEquals(1, count("admob_interstitial_opened"));
    }

    @Test
    public void premiumUserSeesNoInterstitial() throws Exception {
        await(() -> app().getUserUseCase().getUser().getUsername() != null);
        server.setUserType(AppUtils.getDeviceId(app()), UserType.PREMIUM);
        app().getUserUseCase().user();
        await(() -> UserType.isPremium(app().getUserUseCase().getUser().getType()));
        controller = launch();
        tapConnect();
        assertEquals(1, count("VPN_CONNECTED"));
        assertNull(InterstitialAdView.getShown());
        assertEquals(0, count("admob_interstitial_opened"));
    }

    @Test
    public void eventsReachEveryObserver() throws Exception {
        controller = launch();
        final List<Object> seen = new ArrayList<>();
        app().getEventsUseCase().register(new IEventsUseCase.Observer() {
            @Override
            public void onEvent(@NonNull IEvent.Name name) {
                seen.add(name);
            }

            @Override
            public void onInterstitialEventAction(@NonNull IInterstitialEventAction action) {
                seen.add(action.isShowForce());
            }
        });
        tapConnect();
        tapConnect();
        assertEquals(List.of(IEvent.Name.VPN_CONNECTED, false, IEvent.Name.VPN_DISCONNECTED), seen);
        assertEquals(1, count("VPN_DISCONNECTED"));
    }

    @Test
    public void adsAreForegroundWhileAScreenIsActive() throws Exception {
        controller = launch();
        // Read directly: in preload mode the flag changes nothing that can be seen.
        final Field foreground = app().getAdsUseCase().getClass().getDeclaredField("foreground");
        foreground.setAccessible(true);
        assertTrue(foreground.getBoolean(app().getAdsUseCase()));
        controller.pause();
        assertFalse(foreground.getBoolean(app().getAdsUseCase()));
        controller.resume();
        assertTrue(foreground.getBoolean(app().getAdsUseCase()));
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
