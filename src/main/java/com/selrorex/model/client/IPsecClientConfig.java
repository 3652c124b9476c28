/*
 * Mutable IPsec settings behind IIPsecClientConfig, filled through its setters. None of the fields
 * has a default: split tunneling starts false and the three strings start null, so readers must
 * allow for null until a config sets them.
 */
package com.selrorex.model.client;

public final class IPsecClientConfig implements IIPsecClientConfig {
    private boolean splitTunneling;
    private String profileId;
    private String userPrefix;
    /**
     * A URL string kept as given; nothing here fetches or checks it.
     */
    private String certificateUrl;

    @Override
    public boolean isSplitTunneling() {
        return splitTunneling;
    }

    public void setSplitTunneling(final boolean splitTunneling) {
        this.splitTunneling = splitTunneling;
    }

    @Override
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(final String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String getUserPrefix() {
        return userPrefix;
    }

    public void setUserPrefix(final String userPrefix) {
        this.userPrefix = userPrefix;
    }

    @Override
    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(final String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }
}
