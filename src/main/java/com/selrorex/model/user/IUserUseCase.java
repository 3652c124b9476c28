package com.selrorex.model.user;

import android.support.annotation.NonNull;

public interface IUserUseCase {

    /**
     * The saved user, else the seed; never null.
     */
    @NonNull
    IUser getUser();

    /**
     * Sends the id of the user whose share link installed the app.
     */
    void referrer(@NonNull String userId);

    /**
     * Sends an install referrer that is not ours.
     */
    void installReferrer(@NonNull String referrer);

    /**
     * The user service's base URL.
     */
    void setDomain(String domain);

    /**
     * Asks the user service for this device's user; observers hear of it on the main thread.
     */
    void user();

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {
        void onUserChanged(@NonNull IUser user, boolean typeChanged);
    }
}
