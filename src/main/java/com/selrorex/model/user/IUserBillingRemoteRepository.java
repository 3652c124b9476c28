package com.selrorex.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The user service. Blocking calls; use them off the main thread.
 */
public interface IUserBillingRemoteRepository {

    /**
     * This device's user, or null when the service can't be reached.
     */
    @Nullable
    User user(@NonNull String domain);

    void referrer(@NonNull String domain, @NonNull String userId);

    void installReferrer(@NonNull String domain, @NonNull String referrer);
}
