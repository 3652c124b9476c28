/*
 * Fetches the config from the server for a fixed set of client facts. The constructor joins the
 * application name, device id, OS, device and version into one JSON string. For each domain tried,
 * load encrypts that string with the inherited crypt and parses the response body into a Config
 * with the inherited gson. The first domain that answers successfully with a config that parses to
 * non-null is used.
 */
package com.selrorex.model.config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.selrorex.crypt.ICrypt;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The config server: GET {domain}/config?data=encrypted JSON of the client's data; the response
 * is the config JSON. Blocking; call it off the main thread.
 */
public final class ConfigRemoteRepository extends ConfigRepository {
    private final OkHttpClient client = new OkHttpClient();
    private final String data;

    public ConfigRemoteRepository(@NonNull ICrypt crypt, @NonNull String applicationName, @NonNull String deviceId,
                                  @NonNull String os, @NonNull String device, @NonNull String version) {
        super(crypt);
        final JsonObject json = new JsonObject();
        json.addProperty("applicationName", applicationName);
        json.addProperty("deviceId", deviceId);
        json.addProperty("os", os);
        json.addProperty("device", device);
        json.addProperty("version", version);
        data = json.toString();
    }

    /**
     * Tries the domains in order; null when none answers with a config.
     */
    @Nullable
    public Config load(@Nullable String[] domains) {
        if (null == domains) {
            return null;
        }
        for (final String domain : domains) {
            try {
                final Request request = new Request.Builder()
                        .url(domain + "/config?data=" + crypt.encrypt(data))
                        .build();
                // try-with-resources closes the response, and its body with it, on every path.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // A body that parses to null, such as an empty one, moves on to the next
                        // domain.
                        final Config config = gson.fromJson(response.body().string(), Config.class);
                        if (null != config) {
                            return config;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
