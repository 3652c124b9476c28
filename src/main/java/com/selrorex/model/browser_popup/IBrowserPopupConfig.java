/*
 * Marker type with no members for browser popup settings.
 */
package com.selrorex.model.browser_popup;

public interface IBrowserPopupConfig {
}
