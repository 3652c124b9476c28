// Stand-in for Firebase Analytics: sends nothing; keeps what was logged so tests can read it.
// One instance per application, so a new (Robolectric) application starts empty.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    @Nullable
    private static FirebaseAnalytics instance;

    private final Context context;
    private final List<String> events = new ArrayList<>();
    private final List<Bundle> params = new ArrayList<>();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        final Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        events.add(name);
        this.params.add(params);
    }

    /**
     * Test hook: names of the logged events, in order.
     */
    @NonNull
    public List<String> getEvents() {
        return events;
    }

    /**
     * Test hook: the params of each logged event (same index as getEvents, null when none).
     */
    @NonNull
    public List<Bundle> getParams() {
        return params;
    }

    public static final class Param {
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }

    public static final class Event {
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
    }
}
