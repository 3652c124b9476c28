package com.selrorex.model.application;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * App-wide state: the chosen location, the offered locations, the rate answer and whether IPsec
 * failed to initialize. Observers are called on the main thread.
 */
public interface IApplicationUseCase {
    @Nullable
    ILocation getLocation();

    /**
     * Saved across restarts; observers hear only of a different location.
     */
    void setLocation(@Nullable ILocation location);

    @Nullable
    ILocation[] getLocations();

    /**
     * Null is allowed (a config without locations). Observers hear of every call.
     */
    void setLocations(@Nullable ILocation[] locations);

    @NonNull
    Rate getRate();

    /**
     * Saved across restarts; observers hear only of a different rate.
     */
    void setRate(@NonNull Rate rate);

    boolean isAddMoreLocations();

    boolean isIPsecNotInitialized();

    void setIPsecNotInitialized(boolean ipsecNotInitialized);

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {
        void onLocationsChanged(@Nullable ILocation[] locations);

        void onLocationChanged(@Nullable ILocation location);

        void onRateChanged(@NonNull Rate rate);
    }
}
