/*
 * Relays the boot broadcast to the application object when that object implements
 * ApplicationDelegate.
 */
package com.selrorex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes BOOT_COMPLETED on to ApplicationDelegate.onBoot().
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The context passed in may be a wrapper, so the check is made on the application object.
        final Context application = context.getApplicationContext();

        // Otherwise the broadcast is dropped without any effect.
        if (application instanceof ApplicationDelegate) {
            ((ApplicationDelegate) application).onBoot();
        }
    }
}
