/*
 * Holds the product id of the active premium trial, null until the setter is called, and exposes
 * it read-only through IBillingConfig.
 */
package com.selrorex.model.billing;

import android.support.annotation.Nullable;

public final class BillingConfig implements IBillingConfig {
    @Nullable
    private String activePremiumTrialId;

    @Nullable
    @Override
    public String getActivePremiumTrialId() {
        return activePremiumTrialId;
    }

    public void setActivePremiumTrialId(@Nullable String activePremiumTrialId) {
        this.activePremiumTrialId = activePremiumTrialId;
    }
}
