package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.app.view.MainActivity;
import com.selrorex.app.view.SettingsActivity;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.application.ILocation;
import com.selrorex.utils.AppUtils;
import com.selrorex.utils.ReferrerUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The main menu and the what-is-my-IP button: share chooser, browser, about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestBase {
    private static final String IP_URL = "http://ip.app-backend.example/check";

    @BeforeClass
    public static void serveOwnIpUrl() throws Exception {
        server.setConfigJson(new String(Files.readAllBytes(Paths.get("stubs/config.json")),
                StandardCharsets.UTF_8).replace("http://whatismyip.li", IP_URL));
    }

    @Test
    public void menuAndButtonOpenShareBrowserAndAbout() throws Exception {
        final MainActivity activity = launch().get();
        final String deviceId = AppUtils.getDeviceId(app());

        for (int id : new int[]{R.id.menu_share, R.id.menu_share_2}) {
            assertTrue(shadowOf(activity).clickMenuItem(id));
            final Intent chooser = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            final String[] text = send.getStringExtra(Intent.EXTRA_TEXT).split("\n\n");
            assertEquals(2, text.length);
            assertEquals(activity.getString(R.string.share_text), text[0]);
            final Uri store = Uri.parse(text[1]);
            assertEquals("play.google.com", store.getHost());
            assertEquals(app().getPackageName(), store.getQueryParameter("id"));
            assertEquals(deviceId,
                    ReferrerUtils.decryptReferrer(new Crypt(), store.getQueryParameter("referrer")));
        }

        activity.findViewById(R.id.btn_what_is_my_ip).performClick();
        assertIpPage("Disconnected", "de1.vpn.app-backend.example");
        // The menu item builds the URL anew, from the location and the state of now.
        final ILocation netherlands = app().getApplicationUseCase().getLocations()[1];
        app().getApplicationUseCase().setLocation(netherlands);
        activity.findViewById(R.id.btn_connect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_what_is_my_ip));
        assertIpPage("Connected", netherlands.getAddress());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_about));
        final Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), about.getComponent().getClassName());
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, about)
                .setup().get();
        final Preference version = version(settings);
        assertEquals(settings.getString(R.string.version, AppConfig.VERSION), version.getTitle());

        version.performClick();
        final ClipboardManager clipboard =
                (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app().getAppInfo(), clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(app().getAppInfo().contains(deviceId));
        assertEquals(settings.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referrerNotOfOursDecryptsToNothing() throws Exception {
        final Crypt crypt = new Crypt();
        final String ours = crypt.encrypt("device-1");
        // A fresh IV each time, yet every copy (and another instance: the servers) reads it back.
        assertNotEquals(ours, crypt.encrypt("device-1"));
        assertEquals("device-1", ReferrerUtils.decryptReferrer(new Crypt(), ours));

        final char last = ours.charAt(ours.length() - 1);
        final String tampered = ours.substring(0, ours.length() - 1) + (last == 'A' ? 'B' : 'A');
        for (String foreign : new String[]{null, "", "utm_source=google-play&utm_medium=organic",
                "device-1", "AAAA", tampered}) {
            assertNull(foreign, ReferrerUtils.decryptReferrer(crypt, foreign));
        }
    }

    private static Preference version(SettingsActivity settings) {
        final PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference("version");
    }

    /** The browser was opened on the config's URL with the state and the location, encrypted. */
    private static void assertIpPage(String state, String address) {
        final Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().startsWith(IP_URL + "?data="));
        final JsonObject data = new JsonParser().parse(
                new Crypt().decrypt(view.getData().getQueryParameter("data"))).getAsJsonObject();
        assertEquals(state, data.get("state").getAsString());
        assertEquals(address, data.get("address").getAsString());
    }
}
