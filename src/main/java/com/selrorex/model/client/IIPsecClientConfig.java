/*
 * Read-only IPsec settings: split tunneling, profile, user prefix and certificate.
 */
package com.selrorex.model.client;

public interface IIPsecClientConfig {

    boolean isSplitTunneling();

    String getProfileId();

    String getUserPrefix();

    String getCertificateUrl();
}
