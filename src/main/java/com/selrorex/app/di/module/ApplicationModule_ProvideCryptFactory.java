/*
 * Adapts ApplicationModule.provideCrypt to Dagger's Factory interface; get() takes no inputs and
 * returns the ICrypt instance the module was built with, so every call yields that same object, or
 * throws if it is null.
 */
package com.selrorex.app.di.module;

import com.selrorex.crypt.ICrypt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCryptFactory implements Factory<ICrypt> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideCryptFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ICrypt get() {
        return Preconditions.checkNotNull(module.provideCrypt(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ICrypt> create(ApplicationModule module) {
        return new ApplicationModule_ProvideCryptFactory(module);
    }
}
