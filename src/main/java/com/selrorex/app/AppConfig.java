/*
 * Fixed client settings for this build: OpenVPN TCP and UDP port strings, OS, device model and
 * version strings, and a Config subclass that sets the config domain list, the user-service domain
 * and an enabled timer whose removal follows the flow passed in.
 */
package com.selrorex.app;

import android.os.Build;
import android.support.annotation.NonNull;

import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.config.Config;

import java.util.Locale;

public final class AppConfig extends Config {

    public static final String PORT_OPEN_VPN_TCP = "591";
    public static final String PORT_OPEN_VPN_UDP = "1195";
    public static final String OS = "android" + Build.VERSION.RELEASE;
    public static final String DEVICE = Build.MODEL;
    /**
     * Formats as "1.0-11"; Locale.ENGLISH keeps the digits in ASCII form whatever the device
     * locale is.
     */
    public static final String VERSION = String.format(Locale.ENGLISH, "%s-%d", "1.0", 11);

    public AppConfig(@NonNull RemoveTimerFlow flow) {
        super();

        setDomains(new String[]{"https://config.app-backend.example"});
        setUserServiceDomain("https://us.app-backend.example");
        setTimerConfig(new TimerConfig(true, flow));
    }
}
