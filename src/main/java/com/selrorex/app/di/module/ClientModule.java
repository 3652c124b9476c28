/*
 * Supplies the VPN client use case under the PerApp scope, wrapping the graph's Context; the
 * module keeps no state, so it is built with no arguments.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.client.VpnClientUseCase;

import dagger.Provides;

@dagger.Module
public final class ClientModule {
    @PerApp
    @Provides
    IVpnClientUseCase provideClientUseCase(Context context) {
        return new VpnClientUseCase(context);
    }
}
