package com.selrorex.model.browser_popup;

/**
 * The config's browser popup carries nothing, so this shows nothing.
 */
public final class BrowserPopupUseCase implements IBrowserPopupUseCase {

    @Override
    public void setDomain(String domain) {
    }

    @Override
    public void setConfig(IBrowserPopupConfig config) {
    }
}
