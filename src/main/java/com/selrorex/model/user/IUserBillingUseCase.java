/*
 * User use case whose getUser returns the concrete User, never null.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

public interface IUserBillingUseCase extends IUserUseCase {

    @NonNull
    @Override
    User getUser();
}
