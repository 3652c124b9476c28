/*
 * Drives the location picker while a view is attached: attaching registers with the application
 * use case and calls show(), and every locations or location change from it calls show() again.
 * show() reads the current list and choice from the use case rather than the values passed in, so
 * each refresh is complete. Selecting a location only passes it to the use case.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IViewRouter;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.config.IConfig;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.UserType;
import com.selrorex.view.ILocationView;
import com.selrorex.view.IRateView;

import java.util.Arrays;

/**
 * While attached, shows the offered locations with the chosen one (loading while none are known)
 * and follows their changes. "Add more locations" (rate the app) is offered to free users who
 * do not have the config's full list yet.
 */
public final class LocationPresenter<C extends IConfig, UUC extends IUserUseCase>
        implements ILocationPresenter, IApplicationUseCase.Observer {
    @NonNull
    private final IViewRouter router;
    @NonNull
    private final IApplicationUseCase applicationUseCase;
    @NonNull
    private final UUC userUseCase;
    @NonNull
    private final IConfigUseCase<C> configUseCase;
    @Nullable
    private ILocationView view;

    public LocationPresenter(@NonNull IViewRouter router,
                             @NonNull IEventsUseCase eventsUseCase,
                             @NonNull IApplicationUseCase applicationUseCase,
                             @NonNull UUC userUseCase,
                             @NonNull IConfigUseCase<C> configUseCase) {
        this.router = router;
        this.applicationUseCase = applicationUseCase;
        this.userUseCase = userUseCase;
        this.configUseCase = configUseCase;
    }

    @Override
    public void create() {
    }

    @Override
    public void attachView(@NonNull final ILocationView view) {
        // The view is set before registering and showing, so the first show() and any immediate
        // callback find it.
        this.view = view;
        applicationUseCase.register(this);
        show();
    }

    @Override
    public void detachView(@NonNull final ILocationView view) {
        // Unregisters before clearing the view; a callback arriving afterwards is ignored by
        // show()'s null check.
        applicationUseCase.unregister(this);
        this.view = null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void selectLocation(@NonNull final ILocation location) {
        applicationUseCase.setLocation(location);
    }

    @Override
    public void addMoreLocations() {
        router.openView(IRateView.class, null);
    }

    @Override
    public void onLocationsChanged(@Nullable final ILocation[] locations) {
        // Ignores the argument and rereads from the use case.
        show();
    }

    @Override
    public void onLocationChanged(@Nullable final ILocation location) {
        show();
    }

    @Override
    public void onRateChanged(@NonNull final Rate rate) {
    }

    private void show() {
        if (null == view) {
            return;
        }

        final ILocation[] locations = applicationUseCase.getLocations();

        // Null and empty lists both show loading; there is no empty-list state.
        if (null == locations || 0 == locations.length) {
            view.showLoading();
        } else {
            view.showLocationList(locations, applicationUseCase.getLocation());
            // Short-circuits, so the config is read only for free users; Arrays.equals compares
            // element by element in order. E.g. a free user holding the config's full list gets
            // false, and a trial user always gets false.
            view.showAddMoreLocations(UserType.isFree(userUseCase.getUser().getType())
                    && !Arrays.equals(locations, configUseCase.getConfig().getFullLocations()));
        }
    }
}
