/*
 * Device-local storage of one User: null from getUser until one is set.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IUserLocalRepository {

    @Nullable
    User getUser();

    void setUser(@NonNull User user);
}
