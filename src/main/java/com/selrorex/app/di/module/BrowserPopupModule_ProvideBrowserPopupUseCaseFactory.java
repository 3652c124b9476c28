/*
 * Adapts BrowserPopupModule.provideBrowserPopupUseCase to Dagger's Factory interface; each get()
 * calls the module, so a new BrowserPopupUseCase is built per call, and a null result raises a
 * NullPointerException with the given message.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.browser_popup.IBrowserPopupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowserPopupModule_ProvideBrowserPopupUseCaseFactory implements Factory<IBrowserPopupUseCase> {
    private final BrowserPopupModule module;

    /**
     * A null module passes here when assertions are disabled and then fails on the first get().
     */
    public BrowserPopupModule_ProvideBrowserPopupUseCaseFactory(BrowserPopupModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IBrowserPopupUseCase get() {
        return Preconditions.checkNotNull(module.provideBrowserPopupUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBrowserPopupUseCase> create(BrowserPopupModule module) {
        return new BrowserPopupModule_ProvideBrowserPopupUseCaseFactory(module);
    }
}
