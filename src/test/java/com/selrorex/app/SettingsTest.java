/*
 * Robolectric tests of connection type, protocol, split tunneling and the connect-on-app-start and
 * connect-on-boot switches. The client is read from the private vpnClient field of the client use
 * case, and checks use its class, port and profile. A restart destroys the activity, runs onCreate
 * again and launches a new activity. choose opens a row's list dialog and returns the items it
 * offers, so a test can check the offer and pick one. reload swaps the served config and waits
 * until the config object is replaced, and the @After hook serves the plain stub again.
 */
package com.selrorex.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.view.MainActivity;

import de.blinkt.openvpn.OpenVpnClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.strongswan.android.StrongswanVpnClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Connection settings on the main screen. A restart re-runs VpnApplication.onCreate (what a new
 * process runs) on the saved preferences and files.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    @After
    public void resetConfig() throws Exception {
        server.setConfigJson(stubConfig());
    }

    @Test
    public void choicesSurviveARestart() throws Exception {
        final ActivityController<MainActivity> main = start();
        // The port follows the protocol: 1195 under UDP and 591 after switching to TCP.
        assertEquals("1195", client().getPort());
        assertEquals(asList("UDP", "TCP"), choose(R.id.btn_protocol, "TCP"));
        assertEquals("591", client().getPort());
        assertEquals(asList("OpenVPN", "IPsec"), choose(R.id.btn_connection, "IPsec"));
        // IPsec hides the protocol row, shows split tunneling and swaps the client to
        // StrongswanVpnClient.
        assertIPsec();
        // The profile arrives later, so the test waits for it before the restart checks that it
        // was kept.
        await(() -> client().getProfile() != null);
        click(R.id.swc_enable_split_tunneling);
        main.pause().stop().destroy();

        // onCreate rebuilds the state from the saved preferences and files, so the profile is back
        // before any activity starts.
        app().onCreate();
        assertNotNull(client().getProfile());
        start();
        assertIPsec();
        assertTrue(checked(R.id.swc_enable_split_tunneling));
        // Switching back to OpenVPN brings back the TCP protocol chosen earlier, with port 591.
        choose(R.id.btn_connection, "OpenVPN");
        assertEquals("TCP", text(R.id.summary_protocol));
        assertEquals("591", client().getPort());
    }

    @Test
    public void connectsOnAppStartAndOnBootWhenSwitchedOn() throws Exception {
        final ActivityController<MainActivity> main = start();
        click(R.id.swc_connect_on_app_start);
        click(R.id.swc_connect_on_boot);
        // The stub sets connectOnBoot to true, so the first click turned it off and this boot
        // leaves the VPN disconnected.
        boot();
        assertTrue(state() instanceof VpnState.Disconnected);
        main.pause().stop().destroy();

        start();
        // The new launch connects at once because connect-on-app-start is on, and it counts as a
        // user connect.
        assertTrue(state() instanceof VpnState.Connecting && state().byUser());
        idle(1000);
        // While connected, all five setting controls are disabled.
        for (int id : new int[]{R.id.btn_connection, R.id.btn_protocol, R.id.swc_enable_split_tunneling,
                R.id.swc_connect_on_boot, R.id.swc_connect_on_app_start}) {
            assertFalse(root.findViewById(id).isEnabled());
        }
        click(R.id.btn_connect);
        assertTrue(state() instanceof VpnState.Disconnected);
        // This second click turns connect-on-boot back on, so the boot connects, this time not by
        // the user.
        click(R.id.swc_connect_on_boot);
        boot();
        assertTrue(state() instanceof VpnState.Connecting && !state().byUser());
    }

    @Test
    public void userChoiceWinsOverConfigWhileOffered() throws Exception {
        start();
        choose(R.id.btn_connection, "IPsec");
        click(R.id.swc_connect_on_app_start);

        // The connect-on-boot switch was only set from code (to true) and echoed back.
        final String json = stubConfig().replace("\"connectOnBoot\": true", "\"connectOnBoot\": false")
                .replace("\"protocol\": \"UDP\"", "\"protocol\": \"TCP\"");
        // The new config asks for TCP and no boot connect. The user's IPsec and app-start choices
        // stay, while the boot switch, never touched by the user, follows the config.
        reload(json);
        assertFalse(checked(R.id.swc_connect_on_boot));
        assertTrue(checked(R.id.swc_connect_on_app_start));
        assertIPsec();

        // Once the config stops offering IPsec, the connection falls back to OpenVPN and shows the
        // config's TCP protocol.
        reload(json.replace("\"types\": [\"OPEN_VPN\", \"IPSEC\"]", "\"types\": [\"OPEN_VPN\"]"));
        assertEquals("OpenVPN", text(R.id.summary_connection));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_protocol).getVisibility());
        assertEquals("TCP", text(R.id.summary_protocol));
    }

    @Test
    public void ipsecThatCannotStartFallsBackToOpenVpn() throws Exception {
        start();
        // With the server stopped, no certificate can be downloaded. The finally block restarts it
        // even if a step fails, so later tests still have a server.
        server.stop();
        try {
            // No certificate can be had: the IPsec client gets no profile.
            choose(R.id.btn_connection, "IPsec");
            click(R.id.btn_connect);
            idle(1000);
        } finally {
            restartServer();
        }
        // The client falls back to OpenVPN and connects, and from then on only OpenVPN is offered,
        // even after a reload of a config that lists both types.
        assertEquals(OpenVpnClient.class, client().getClass());
        assertTrue(state() instanceof VpnState.Connected);
        assertEquals("OpenVPN", text(R.id.summary_connection));
        assertEquals(asList("OpenVPN"), choose(R.id.btn_connection, null));

        reload(stubConfig());
        assertEquals(asList("OpenVPN"), choose(R.id.btn_connection, null));
    }

    @Test
    public void certificateErrorStatusIsNotSavedNorLoaded() throws Exception {
        start();
        // Points the certificate path at a file the server does not have.
        reload(stubConfig().replace("/ipsec.crt", "/missing.crt"));
        choose(R.id.btn_connection, "IPsec");
        // The download runs on an OkHttp thread and changes nothing when it fails.
        Thread.sleep(1000);
        assertFalse(new File(app().getFilesDir(), "ipsec.crt").exists());
        assertNull(client().getProfile());
    }

    private ActivityController<MainActivity> start() throws Exception {
        final ActivityController<MainActivity> controller = launch();
        root = controller.get().getWindow().getDecorView();
        return controller;
    }

    private void assertIPsec() {
        assertEquals("IPsec", text(R.id.summary_connection));
        assertEquals(View.VISIBLE, root.findViewById(R.id.swc_enable_split_tunneling).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btn_protocol).getVisibility());
        assertEquals(StrongswanVpnClient.class, client().getClass());
    }

    /** Picks item (null: cancels) in the row's dialog; returns the items offered. */
    private List<String> choose(int row, String item) {
        click(row);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final ListView list = dialog.getListView();
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i).toString());
        }
        if (null == item) {
            dialog.cancel();
        } else {
            // The click passes a null view and uses the item's index as both position and id.
            list.performItemClick(null, items.indexOf(item), items.indexOf(item));
        }
        idle(0);
        return items;
    }

    /** Idles: ButterKnife re-enables clicks (a static flag) by a post. */
    private void click(int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    private static void reload(String json) throws Exception {
        server.setConfigJson(json);
        // Kept to compare by identity, since a completed load replaces the config object.
        final Object before = app().getConfigUseCase().getConfig();
        app().getConfigUseCase().loadConfig(true);
        await(() -> app().getConfigUseCase().getConfig() != before);
    }

    private static void boot() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
    }

    private static OpenVpnClient client() {
        // Reads the private vpnClient field of the client use case.
        return ReflectionHelpers.getField(app().getClientUseCase(), "vpnClient");
    }

    private static VpnState state() {
        return app().getClientUseCase().getState();
    }
}
