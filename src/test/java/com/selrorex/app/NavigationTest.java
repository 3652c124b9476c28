/*
 * Robolectric tests of the share menu, the what-is-my-IP button and menu item, and the about
 * screen. Before the class runs, the served config's IP-check URL is replaced by IP_URL, so the
 * page that opens shows which value the app used. After each click, the test reads the next
 * started activity. The share text must hold the share string and a store link whose referrer
 * decrypts to the device id. The IP page carries an encrypted JSON payload. The about screen is
 * built from the captured intent, and its version preference copies getAppInfo to the clipboard.
 */
package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.app.view.MainActivity;
import com.selrorex.app.view.SettingsActivity;
import com.selrorex.crypt.Crypt;
import com.selrorex.utils.AppUtils;
import com.selrorex.utils.ReferrerUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu and the what-is-my-IP button: share chooser, browser, about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestBase {
    private static final String IP_URL = "http://ip.app-backend.example/check";

    /** Served instead of the stub's URL, which is also the app's built-in default. */
    @BeforeClass
    public static void serveOwnIpUrl() throws Exception {
        // A plain string replace on the stub; it stays in effect for every test in the class.
        server.setConfigJson(stubConfig().replace("http://whatismyip.li", IP_URL));
    }

    @Test
    public void menuAndButtonOpenShareBrowserAndAbout() throws Exception {
        final MainActivity activity = launch().get();
        final String deviceId = AppUtils.getDeviceId(app());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share));
        // The share is started from the application, as a chooser that wraps an ACTION_SEND
        // intent.
        final Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A blank line splits the text into exactly two parts: the share string and the store
        // link.
        final String[] text = send.getStringExtra(Intent.EXTRA_TEXT).split("\n\n");
        assertEquals(2, text.length);
        assertEquals(activity.getString(R.string.share_text), text[0]);
        final Uri store = Uri.parse(text[1]);
        assertEquals("play.google.com", store.getHost());
        assertEquals(app().getPackageName(), store.getQueryParameter("id"));
        // Decrypting the referrer parameter with a new Crypt must give back the device id.
        assertEquals(deviceId,
                ReferrerUtils.decryptReferrer(new Crypt(), store.getQueryParameter("referrer")));

        // Each call of assertIpPage takes one started intent, so the button and the menu item must
        // each open the page once.
        activity.findViewById(R.id.btn_what_is_my_ip).performClick();
        assertIpPage();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_what_is_my_ip));
        assertIpPage();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_about));
        final Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), about.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its preference fragment is
        // attached.
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, about)
                .setup().get();
        final Preference version = version(settings);
        assertEquals(settings.getString(R.string.version, AppConfig.VERSION), version.getTitle());

        version.performClick();
        final ClipboardManager clipboard =
                (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the app info, which includes the device id, and a toast confirms the
        // copy.
        assertEquals(app().getAppInfo(), clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(app().getAppInfo().contains(deviceId));
        assertEquals(settings.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    private static Preference version(SettingsActivity settings) {
        final PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference("version");
    }

    /** The browser was opened on the config's URL with the state and the location, encrypted. */
    private static void assertIpPage() {
        final Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The full data string is the failure message, so a wrong URL is shown when this fails.
        assertTrue(view.getDataString(), view.getDataString().startsWith(IP_URL + "?data="));
        final JsonObject data = new JsonParser().parse(
                new Crypt().decrypt(view.getData().getQueryParameter("data"))).getAsJsonObject();
        // No connect has happened yet, so the state is Disconnected and the address is that of the
        // first location.
        assertEquals("Disconnected", data.get("state").getAsString());
        assertEquals("de1.vpn.app-backend.example", data.get("address").getAsString());
    }
}
