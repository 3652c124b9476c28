/*
 * Receives the domain and the popup config for a browser popup.
 */
package com.selrorex.model.browser_popup;

public interface IBrowserPopupUseCase {

    void setDomain(String domain);

    void setConfig(IBrowserPopupConfig config);
}
