/*
 * Builds and starts Android intents for sharing text and for opening a URL, and builds a
 * what-is-my-IP URL that carries an encrypted state payload.
 */
package com.selrorex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnState;
import com.google.gson.JsonObject;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.application.ILocation;

/**
 * Activities started from any context (the Application included), hence FLAG_ACTIVITY_NEW_TASK.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void share(@NonNull final Context context, @NonNull final String text) {
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);

        // A null title leaves the chooser's title to the system. The new-task flag goes on the
        // chooser, because the chooser is the intent actually started.
        final Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void openBrowser(@NonNull final Context context, @NonNull final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * baseUrl + "data" parameter: encrypted JSON {"state": state class name, "address": chosen
     * location's address or null}.
     */
    @NonNull
    public static String getWhatIsMyIpUrl(@NonNull final ICrypt crypt, @NonNull final String baseUrl,
                                           @NonNull final VpnState state, @Nullable final ILocation location) {
        final JsonObject data = new JsonObject();
        // The simple class name of the state's runtime subclass, for example Connected for a
        // VpnState.Connected instance.
        data.addProperty("state", state.getClass().getSimpleName());
        // addProperty with a null string stores a JSON null, so the address key is present with a
        // null value when there is no location.
        data.addProperty("address", null == location ? null : location.getAddress());

        // appendQueryParameter percent-encodes the encrypted text and keeps any query that baseUrl
        // already has.
        return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("data", crypt.encrypt(data.toString()))
                .build()
                .toString();
    }
}
