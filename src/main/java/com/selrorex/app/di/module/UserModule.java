/*
 * Provides user storage, remote billing access and the billing use case, each scoped @PerApp. The
 * constructor captures the current User and six identity strings. The remote repository receives
 * the strings together with ICrypt, and the local repository wraps the Context. provideUserUseCase
 * then joins the User with both repositories, so both repository bindings must be resolved before
 * the use case can be built.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.user.IUserBillingRemoteRepository;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.IUserLocalRepository;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserBillingRemoteRepository;
import com.selrorex.model.user.UserBillingUseCase;
import com.selrorex.model.user.UserLocalRepository;

import dagger.Provides;

@dagger.Module
public final class UserModule {
    private final User user;
    private final String applicationName;
    private final String deviceId;
    private final String oldDeviceId;
    private final String os;
    private final String device;
    private final String version;

    /**
     * All seven values stay fixed for the module's lifetime; a changed device id or version
     * requires a new UserModule instance.
     */
    public UserModule(
            @NonNull User user,
            @NonNull String applicationName,
            @NonNull String deviceId,
            @NonNull String oldDeviceId,
            @NonNull String os,
            @NonNull String device,
            @NonNull String version
    ) {
        this.user = user;
        this.applicationName = applicationName;
        this.deviceId = deviceId;
        this.oldDeviceId = oldDeviceId;
        this.os = os;
        this.device = device;
        this.version = version;
    }

    @PerApp
    @Provides
    IUserLocalRepository provideUserLocalRepository(Context context) {
        return new UserLocalRepository(context);
    }

    @PerApp
    @Provides
    IUserBillingRemoteRepository provideUserRemoteRepository(ICrypt crypt) {
        // All six strings have the same type and are passed by position, so swapping two here
        // would still compile but send the wrong value.
        return new UserBillingRemoteRepository(crypt, applicationName, deviceId, oldDeviceId, os, device, version);
    }

    @PerApp
    @Provides
    IUserBillingUseCase provideUserUseCase(IUserLocalRepository localRepository, IUserBillingRemoteRepository remoteRepository) {
        // The same User object held by this module goes into the use case.
        return new UserBillingUseCase(user, localRepository, remoteRepository);
    }
}
