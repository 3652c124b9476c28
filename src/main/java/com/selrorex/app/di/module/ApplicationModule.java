/*
 * Roots the app-level graph: the Application and ICrypt given at construction are handed out
 * unchanged as the Context and ICrypt bindings, and the application use case is built from
 * whatever Context the graph supplies.
 */
package com.selrorex.app.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.application.ApplicationUseCase;
import com.selrorex.model.application.IApplicationUseCase;

import dagger.Provides;

@dagger.Module
public final class ApplicationModule {
    private final Application application;
    private final ICrypt crypt;

    public ApplicationModule(@NonNull Application application, @NonNull ICrypt crypt) {
        this.application = application;
        this.crypt = crypt;
    }

    /**
     * Hands back the Application itself, so the Context bound here is application-wide rather than
     * tied to any one screen.
     */
    @PerApp
    @Provides
    Context provideContext() {
        return application;
    }

    @PerApp
    @Provides
    ICrypt provideCrypt() {
        return crypt;
    }

    @PerApp
    @Provides
    IApplicationUseCase provideApplicationUseCase(Context context) {
        return new ApplicationUseCase(context);
    }
}
