package com.selrorex.model.browser_popup;

/**
 * Carries nothing yet (JSON "browserPopup": {}).
 */
public final class BrowserPopupConfig implements IBrowserPopupConfig {

    public BrowserPopupConfig() {
    }
}
