package com.selrorex.model.billing;

import android.support.annotation.Nullable;

public interface IBillingConfig {
    /**
     * Product id of the premium trial offered after a trial session ends; empty offers none.
     */
    @Nullable
    String getActivePremiumTrialId();
}
