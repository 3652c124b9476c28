/*
 * Tracks the user's type for any number of attached views. create registers with the user use
 * case, and destroy unregisters and drops all views. Each newly attached view gets the current
 * type at once, and after that it is notified only when a user change is flagged as a type change.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.model.user.IUser;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.view.IUserTypeView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Observes the user from create() to destroy() and reports type changes only.
 */
public final class UserTypePresenter<UUC extends IUserUseCase> implements IUserTypePresenter, IUserUseCase.Observer {
    @NonNull
    private final UUC userUseCase;
    /**
     * Keeps insertion order and holds no duplicates, so notifications follow attach order and a
     * view attached twice is called once.
     */
    @NonNull
    private final Set<IUserTypeView> views = new LinkedHashSet<>();

    public UserTypePresenter(@NonNull UUC userUseCase) {
        this.userUseCase = userUseCase;
    }

    @Override
    public void create() {
        userUseCase.register(this);
    }

    @Override
    public void attachView(@NonNull final IUserTypeView view) {
        if (views.add(view)) {
            view.onUserTypeChanged(userUseCase.getUser().getType());
        }
    }

    @Override
    public void detachView(@NonNull final IUserTypeView view) {
        views.remove(view);
    }

    @Override
    public void destroy() {
        userUseCase.unregister(this);
        views.clear();
    }

    @Override
    public void onUserChanged(@NonNull final IUser user, final boolean typeChanged) {
        if (typeChanged) {
            // Iterates over a copy so that a view may detach during its callback without a
            // ConcurrentModificationException.
            for (final IUserTypeView view : views.toArray(new IUserTypeView[views.size()])) {
                view.onUserTypeChanged(user.getType());
            }
        }
    }
}
