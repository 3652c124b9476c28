/*
 * Robolectric tests of the location dialog opened from btn_location, its add-more-locations
 * button, the rate dialog, and how config changes reshape the list. Configs are built from
 * stubConfig parsed into a JsonObject. load serves a config and forces a reload, and the @After
 * hook serves the unchanged stub again so an altered config does not carry into the next test. A
 * pick is checked both on screen and through addresses, which reads the private addresses field of
 * VpnClientUseCase by reflection. The local idle runs only main-looper tasks, while await is used
 * wherever a result depends on a config load.
 */
package com.selrorex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.app.view.MainActivity;
import com.selrorex.model.application.Rate;
import com.selrorex.model.client.VpnClientUseCase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The location picker of the main screen, "add more locations" and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestBase {

    @After
    public void serveTheStubConfig() throws Exception {
        // Tests here serve altered configs, so the plain stub is put back after each one.
        server.setConfigJson(config().toString());
    }

    @Test
    public void picksTheSecondLocationAndAnswersTheRateDialog() throws Exception {
        final MainActivity activity = launch().get();
        final Dialog dialog = openLocations(activity);
        final ListView list = dialog.findViewById(R.id.lv_locations);
        assertEquals(View.GONE, dialog.findViewById(R.id.pb_location).getVisibility());
        // The stub's free list gives two rows, and the first of them is checked as the current
        // location.
        assertEquals(2, list.getAdapter().getCount());
        assertRow(list, 0, "Germany", true);
        assertRow(list, 1, "Netherlands", false);

        // Clicks a freshly built view of row 1, using the position as the item id too.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        assertEquals("Netherlands", ((TextView) activity.findViewById(R.id.summary_location)).getText().toString());
        // Choosing Netherlands leaves the client with exactly one server address.
        assertArrayEquals(new String[]{"nl1.vpn.app-backend.example"}, addresses());
        assertFalse(dialog.isShowing());

        // The menu item opens the rate dialog; its negative button stores Rate.NO.
        shadowOf(activity).clickMenuItem(R.id.menu_encourage_us);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Rate.NO, app().getApplicationUseCase().getRate());
    }

    @Test
    public void addMoreLocationsRatesAndTheNextConfigGivesTheFullList() throws Exception {
        final MainActivity activity = launch().get();
        final Dialog dialog = openLocations(activity);
        final View addMore = dialog.findViewById(R.id.btn_add_more_locations);
        assertEquals(View.VISIBLE, addMore.getVisibility());

        addMore.performClick();
        idle();
        // The rate dialog opens on top of the locations dialog, which stays open.
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Rate.YES, app().getApplicationUseCase().getRate());

        // The forced reload after a YES answer serves the full list: four rows, Germany still
        // checked, and add-more hidden.
        app().getConfigUseCase().loadConfig(true);
        final ListView list = dialog.findViewById(R.id.lv_locations);
        await(() -> list.getAdapter().getCount() == 4);
        assertRow(list, 0, "Germany", true);
        assertEquals(View.GONE, addMore.getVisibility());

        // the answer is kept: the app's next start reads it back
        app().onCreate();
        assertEquals(Rate.YES, app().getApplicationUseCase().getRate());
    }

    @Test
    public void showsProgressWhileTheConfigHasNoLocations() throws Exception {
        final MainActivity activity = launch().get();
        final Dialog dialog = openLocations(activity);
        final JsonObject config = config();
        // With both lists gone, getLocations becomes null and the open dialog shows only its
        // progress bar.
        config.remove("freeLocations");
        config.remove("fullLocations");
        load(config);
        await(() -> app().getApplicationUseCase().getLocations() == null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pb_location).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lv_locations).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_add_more_locations).getVisibility());

        // Serving the stub again brings the list back into the same open dialog.
        load(config());
        await(() -> dialog.findViewById(R.id.lv_locations).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cvnLocationGoesFirstWithTheOthersShuffledBehind() throws Exception {
        final MainActivity activity = launch().get();
        final JsonObject config = config();
        // Six free locations, each with the address "cvn." plus its name.
        final JsonArray free = new JsonArray();
        for (String name : new String[]{"a", "b", "c", "d", "e", "f"}) {
            final JsonObject location = new JsonObject();
            location.addProperty("name", name);
            location.addProperty("address", "cvn." + name);
            free.add(location);
        }
        config.add("freeLocations", free);
        load(config);
        await(() -> app().getApplicationUseCase().getLocations().length == 6);

        final Set<String> tails = new HashSet<>();
        // Each round picks row 0 and then row 1, so the second pick is always a change. The picked
        // address cvn.b comes first, and the other five follow in any order. Over five rounds, at
        // least two different orders of the tail must appear.
        for (int i = 0; i < 5; i++) {
            pick(activity, 0);
            pick(activity, 1);
            final String[] addresses = addresses();
            assertEquals("cvn.b", addresses[0]);
            final String[] tail = Arrays.copyOfRange(addresses, 1, addresses.length);
            assertEquals(new HashSet<>(Arrays.asList("cvn.a", "cvn.c", "cvn.d", "cvn.e", "cvn.f")),
                    new HashSet<>(Arrays.asList(tail)));
            tails.add(Arrays.toString(tail));
        }
        assertTrue(tails.size() > 1);
    }

    private static JsonObject config() throws Exception {
        return new JsonParser().parse(stubConfig()).getAsJsonObject();
    }

    /** Serves the config to the app's next forced load (as after a user type change). */
    private static void load(JsonObject config) {
        server.setConfigJson(config.toString());
        app().getConfigUseCase().loadConfig(true);
    }

    private static Dialog openLocations(MainActivity activity) {
        activity.findViewById(R.id.btn_location).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(MainActivity activity, int position) {
        final ListView list = openLocations(activity).findViewById(R.id.lv_locations);
        // Builds the row view at the given position and clicks it, using the position as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static void assertRow(ListView list, int position, String name, boolean checked) {
        final CheckedTextView row = (CheckedTextView) list.getAdapter().getView(position, null, list);
        assertEquals(name, row.getText().toString());
        assertEquals(checked, row.isChecked());
    }

    /** What the client use case holds and hands on to the engine (the stand-in engine keeps nothing). */
    private static String[] addresses() throws Exception {
        // The field is private, so it is opened with setAccessible before it is read.
        final Field field = VpnClientUseCase.class.getDeclaredField("addresses");
        field.setAccessible(true);
        return (String[]) field.get(app().getClientUseCase());
    }

    private static void idle() {
        // Runs the tasks on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
