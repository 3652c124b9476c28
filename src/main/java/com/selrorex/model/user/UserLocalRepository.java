/*
 * Saves one User as Gson JSON under a single key in the "user" SharedPreferences file and reads it
 * back.
 */
package com.selrorex.model.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

public final class UserLocalRepository implements IUserLocalRepository {
    private static final String PREFS = "user";
    private static final String KEY_USER = "user";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public UserLocalRepository(@NonNull Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public User getUser() {
        final String json = prefs.getString(KEY_USER, null);
        // No saved string means no user; otherwise the JSON written by setUser is parsed back into
        // a User.
        return null == json ? null : gson.fromJson(json, User.class);
    }

    @Override
    public void setUser(@NonNull User user) {
        // apply() replaces the previous user and writes to disk in the background.
        prefs.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }
}
