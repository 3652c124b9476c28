package com.selrorex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.AppBackendServer;

import com.selrorex.app.view.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Runs the stand-in servers of stubs/ on the port the JVM's proxy setting names, so the app's own
 * start (VpnApplication from the manifest) reaches them.
 */
public abstract class AppTestBase {
    protected static AppBackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppBackendServer();
        server.start(Integer.getInteger("http.proxyPort", 18777));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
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

    /** Launches MainActivity as the launcher does, once the config and the user are loaded. */
    protected static ActivityController<MainActivity> launch() throws Exception {
        await(() -> app().getApplicationUseCase().getLocation() != null
                && app().getUserUseCase().getUser().getUsername() != null);
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }
}
