/*
 * Holds this device's User in memory, starting from the locally saved one and otherwise the seed
 * passed in. Requests to the remote repository run one at a time on AsyncTask's serial executor,
 * and only after setDomain has given a non-empty domain. A user fetched by user() is posted back
 * to the main thread, where onUser replaces the held user, saves it locally and notifies
 * observers.
 */
package com.selrorex.model.user;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This device's user: the saved one, else the seed; refreshed from the user service.
 */
public final class UserBillingUseCase implements IUserBillingUseCase {
    @NonNull
    private final IUserLocalRepository localRepository;
    @NonNull
    private final IUserBillingRemoteRepository remoteRepository;
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final Set<Observer> observers = new LinkedHashSet<>();
    @NonNull
    private User user;
    @Nullable
    private String domain;

    public UserBillingUseCase(@NonNull User user, @NonNull IUserLocalRepository localRepository,
                              @NonNull IUserBillingRemoteRepository remoteRepository) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        final User saved = localRepository.getUser();
        // A saved user wins over the seed, so getUser reflects the last fetched user even before
        // any new request.
        this.user = null != saved ? saved : user;
    }

    @NonNull
    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void referrer(@NonNull final String userId) {
        // Copied into a local so the background task sends to the domain current at call time,
        // even if setDomain changes it later.
        final String domain = this.domain;
        if (!TextUtils.isEmpty(domain)) {
            background(new Runnable() {
                @Override
                public void run() {
                    remoteRepository.referrer(domain, userId);
                }
            });
        }
    }

    @Override
    public void installReferrer(@NonNull final String referrer) {
        final String domain = this.domain;
        if (!TextUtils.isEmpty(domain)) {
            background(new Runnable() {
                @Override
                public void run() {
                    remoteRepository.installReferrer(domain, referrer);
                }
            });
        }
    }

    @Override
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Nothing happens without a domain or when the service can't be reached.
     */
    @Override
    public void user() {
        final String domain = this.domain;
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        background(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, so it stays on the executor; a null result drops the
                // update and observers hear nothing.
                final User loaded = remoteRepository.user(domain);
                if (null != loaded) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onUser(loaded);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    private void onUser(@NonNull User loaded) {
        // Compared before the field is replaced; e.g. a FREE user followed by a loaded PREMIUM one
        // gives typeChanged true, a new password with the same type gives false.
        final boolean typeChanged = user.getType() != loaded.getType();
        user = loaded;
        localRepository.setUser(loaded);

        // Called only from the runnable posted to the main looper, so observers are notified on
        // the main thread.
        for (Observer observer : observers) {
            observer.onUserChanged(loaded, typeChanged);
        }
    }

    private static void background(@NonNull Runnable runnable) {
        // The config's queue: see ConfigUseCase.loadConfig.
        AsyncTask.SERIAL_EXECUTOR.execute(runnable);
    }
}
