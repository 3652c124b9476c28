// Stand-in for the Play Store's purchase screen: finishes at once with RESULT_CANCELED, or
// RESULT_OK only when a test called InAppBillingService.setPurchase.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class StoreActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String purchase = InAppBillingService.buy(getIntent());
        if (purchase == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(InAppBillingService.INAPP_PURCHASE_DATA, purchase));
        }
        finish();
    }
}
