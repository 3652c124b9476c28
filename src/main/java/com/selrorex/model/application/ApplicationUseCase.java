/*
 * Loads the saved location, rate and IPsec flag once in the constructor, then serves them from
 * fields and writes each change back with apply(). The location and rate setters skip unchanged
 * values, while setLocations always notifies. Observers sit in an insertion-ordered set and are
 * notified from a snapshot array.
 */
package com.selrorex.model.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the chosen location, the rate and the IPsec flag in SharedPreferences; the offered
 * locations live in memory only (they come from the config at every start).
 */
public final class ApplicationUseCase implements IApplicationUseCase {
    private static final String PREFERENCES = "application";
    private static final String KEY_LOCATION_NAME = "locationName";
    private static final String KEY_LOCATION_ADDRESS = "locationAddress";
    private static final String KEY_RATE = "rate";
    private static final String KEY_IPSEC_NOT_INITIALIZED = "ipsecNotInitialized";

    @NonNull
    private final SharedPreferences preferences;
    /**
     * The LinkedHashSet notifies in registration order and ignores a second register of the same
     * observer.
     */
    @NonNull
    private final Set<Observer> observers = new LinkedHashSet<>();
    @Nullable
    private ILocation location;
    @Nullable
    private ILocation[] locations;
    @NonNull
    private Rate rate;
    private boolean ipsecNotInitialized;

    public ApplicationUseCase(@NonNull Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        final String address = preferences.getString(KEY_LOCATION_ADDRESS, null);
        // A location is restored only when an address was saved; its name may then be null.
        location = null == address ? null : new Location(preferences.getString(KEY_LOCATION_NAME, null), address);
        // The stored string must be a Rate constant name, or valueOf throws
        // IllegalArgumentException; with nothing stored, the rate is NONE.
        rate = Rate.valueOf(preferences.getString(KEY_RATE, Rate.NONE.name()));
        ipsecNotInitialized = preferences.getBoolean(KEY_IPSEC_NOT_INITIALIZED, false);
    }

    @Nullable
    @Override
    public ILocation getLocation() {
        return location;
    }

    @Override
    public void setLocation(@Nullable final ILocation location) {
        // Equal values do nothing: null to null, or an equal Location (same name and address),
        // leaves the preferences and observers untouched.
        if (null == location ? null == this.location : location.equals(this.location)) {
            return;
        }

        this.location = location;
        if (null == location) {
            // Both keys are removed together, so the constructor finds no address and restores
            // null.
            preferences.edit().remove(KEY_LOCATION_NAME).remove(KEY_LOCATION_ADDRESS).apply();
        } else {
            preferences.edit()
                    .putString(KEY_LOCATION_NAME, location.getName())
                    .putString(KEY_LOCATION_ADDRESS, location.getAddress())
                    .apply();
        }

        // Observers run after the field and preferences are updated, so getLocation() inside a
        // callback already returns the new value.
        for (final Observer observer : observers()) {
            observer.onLocationChanged(location);
        }
    }

    @Nullable
    @Override
    public ILocation[] getLocations() {
        return locations;
    }

    /**
     * Notifies even an unchanged list: after setLocation(null) (user type change)
     * BaseVpnApplication.onLocationsChanged picks the first location again.
     */
    @Override
    public void setLocations(@Nullable final ILocation[] locations) {
        this.locations = locations;

        for (final Observer observer : observers()) {
            observer.onLocationsChanged(locations);
        }
    }

    @NonNull
    @Override
    public Rate getRate() {
        return rate;
    }

    @Override
    public void setRate(@NonNull final Rate rate) {
        // Only a different rate is written and announced; setting YES twice writes once.
        if (this.rate != rate) {
            this.rate = rate;
            preferences.edit().putString(KEY_RATE, rate.name()).apply();

            for (final Observer observer : observers()) {
                observer.onRateChanged(rate);
            }
        }
    }

    /**
     * Nothing in the app sets it, so free users get the full list as soon as they rate YES.
     */
    @Override
    public boolean isAddMoreLocations() {
        return false;
    }

    @Override
    public boolean isIPsecNotInitialized() {
        return ipsecNotInitialized;
    }

    @Override
    public void setIPsecNotInitialized(final boolean ipsecNotInitialized) {
        // Unlike the other setters, this one writes on every call and notifies no observer.
        this.ipsecNotInitialized = ipsecNotInitialized;
        preferences.edit().putBoolean(KEY_IPSEC_NOT_INITIALIZED, ipsecNotInitialized).apply();
    }

    @Override
    public void register(@NonNull final Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull final Observer observer) {
        observers.remove(observer);
    }

    /**
     * A copy, so observers may (un)register while being notified.
     */
    @NonNull
    private Observer[] observers() {
        return observers.toArray(new Observer[observers.size()]);
    }
}
