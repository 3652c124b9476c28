package com.selrorex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import backend.AppBackendServer;

import com.selrorex.app.view.MainActivity;
import com.selrorex.model.user.UserType;
import com.selrorex.utils.AppUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the stand-in servers of stubs/ on the port the JVM's proxy setting names, so the app's own
 * start (VpnApplication from the manifest) reaches them.
 */
public abstract class AppTestBase {
    protected static AppBackendServer server;

    /** The main screen's views, for text() and checked(). */
    protected View root;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppBackendServer();
        restartServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the stand-in servers again after a test stopped them. */
    protected static void restartServer() throws Exception {
        server.start(Integer.getInteger("https.proxyPort", 18777));
    }

    /** The config the stand-in server serves unless a test sets another. */
    protected static String stubConfig() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
    }

    protected static VpnApplication app() {
        return (VpnApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (background loads post back to it). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper's clock on by the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Gives the device's user the type on the server; the app loads its user again. */
    protected static void setUserType(UserType type) throws Exception {
        await(() -> app().getUserUseCase().getUser().getUsername() != null);
        server.setUserType(AppUtils.getDeviceId(app()), type);
        app().getUserUseCase().user();
        await(() -> type == app().getUserUseCase().getUser().getType());
    }

    /** Launches MainActivity as the launcher does, once the config and the user are loaded. */
    protected static ActivityController<MainActivity> launch() throws Exception {
        await(() -> app().getApplicationUseCase().getLocation() != null
                && app().getUserUseCase().getUser().getUsername() != null);
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    protected String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected boolean checked(int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }
}
