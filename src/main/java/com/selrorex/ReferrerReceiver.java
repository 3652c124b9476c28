package com.selrorex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Passes the "referrer" extra of the store's INSTALL_REFERRER broadcast on to
 * ApplicationDelegate.onReferrer(); an empty referrer is dropped.
 */
public final class ReferrerReceiver extends BroadcastReceiver {
    private static final String EXTRA_REFERRER = "referrer";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Context application = context.getApplicationContext();
        final String referrer = intent.getStringExtra(EXTRA_REFERRER);

        if (!TextUtils.isEmpty(referrer) && application instanceof ApplicationDelegate) {
            ((ApplicationDelegate) application).onReferrer(referrer);
        }
    }
}
