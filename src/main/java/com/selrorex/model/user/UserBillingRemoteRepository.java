/*
 * Talks to the user service over blocking OkHttp calls: each public method builds the client's
 * identifying fields into JSON with data(), and post() encrypts that string with the ICrypt and
 * sends it as form field "data". Only user() reads the reply, parsing it with Gson into a User;
 * the referrer calls discard it. Every failure ends in null or a silent return, after printing the
 * stack trace.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrorex.crypt.ICrypt;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POSTs form field "data" = encrypted JSON of the client's data to {domain}/user, /referrer and
 * /install_referrer. /user answers with the user's JSON (username, password, type).
 */
public final class UserBillingRemoteRepository implements IUserBillingRemoteRepository {
    /**
     * One client and one Gson per repository, reused for every call.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final ICrypt crypt;
    private final String applicationName;
    private final String deviceId;
    private final String oldDeviceId;
    private final String os;
    private final String device;
    private final String version;

    public UserBillingRemoteRepository(@NonNull ICrypt crypt, @NonNull String applicationName, @NonNull String deviceId,
                                       @NonNull String oldDeviceId, @NonNull String os, @NonNull String device, @NonNull String version) {
        this.crypt = crypt;
        this.applicationName = applicationName;
        this.deviceId = deviceId;
        this.oldDeviceId = oldDeviceId;
        this.os = os;
        this.device = device;
        this.version = version;
    }

    @Nullable
    @Override
    public User user(@NonNull String domain) {
        // Passing a null key sends only the fixed device fields.
        final String body = post(domain + "/user", data(null, null));
        try {
            // A malformed reply makes Gson throw a RuntimeException, which is caught so callers
            // see null just as for a failed request.
            return null == body ? null : gson.fromJson(body, User.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void referrer(@NonNull String domain, @NonNull String userId) {
        post(domain + "/referrer", data("referrerUserId", userId));
    }

    @Override
    public void installReferrer(@NonNull String domain, @NonNull String referrer) {
        post(domain + "/install_referrer", data("installReferrer", referrer));
    }

    @NonNull
    private String data(@Nullable String key, @Nullable String value) {
        final JsonObject json = new JsonObject();
        json.addProperty("applicationName", applicationName);
        json.addProperty("deviceId", deviceId);
        json.addProperty("oldDeviceId", oldDeviceId);
        json.addProperty("os", os);
        json.addProperty("device", device);
        json.addProperty("version", version);
        // Adds the one call-specific field, e.g. "installReferrer" for install_referrer; with a
        // null key the JSON holds the six constructor fields only.
        if (null != key) {
            json.addProperty(key, value);
        }
        return json.toString();
    }

    /**
     * The response body on success, else null.
     */
    @Nullable
    private String post(@NonNull String url, @NonNull String data) {
        try {
            final Request request = new Request.Builder()
                    .url(url)
                    .post(new FormBody.Builder().add("data", crypt.encrypt(data)).build())
                    .build();
            // Try-with-resources closes the response, and its body, after reading; a non-2xx
            // status gives null.
            try (Response response = client.newCall(request).execute()) {
                return response.isSuccessful() ? response.body().string() : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
