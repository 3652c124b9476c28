/*
 * The main screen, which hosts the toolbar, reflects the VPN state and opens the dialogs and
 * billing flows that are requested of it. onCreate injects and creates the presenter, inflates and
 * binds the layout, then styles the title. onStart and onStop attach and detach the presenter, and
 * onDestroy destroys it. openView maps a requested view interface to a dialog, an activity or a
 * billing call with its own request code. onActivityResult reports completed purchases to
 * analytics and records cancelled timer-removal flows.
 */
package com.selrorex.app.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.NotInitializedError;
import com.android.support.mvp.IView;
import com.selrorex.ApplicationDelegate;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerMainViewComponent;
import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.model.billing.IProduct;
import com.selrorex.model.billing.IPurchase;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.utils.LoggerUtils;
import com.selrorex.view.ILocationView;
import com.selrorex.view.IMainView;
import com.selrorex.view.IRateView;
import com.selrorex.view.IRemoveTimerPremiumView;
import com.selrorex.view.IRemoveTimerPurchaseView;
import com.selrorex.view.ISettingsView;
import com.selrorex.view.ISubscriptionView;

import javax.inject.Inject;

public final class MainActivity extends BaseActivity implements IMainView {

    // Dialog tags
    private static final String TAG_DIALOG_CONNECTING = "dialog_connecting";
    /**
     * The connecting tag is used both by onVpnConnecting to show the dialog and by the other state
     * callbacks to dismiss it.
     */
    private static final String TAG_DIALOG_LOCATION = "dialog_location";
    private static final String TAG_DIALOG_RATE = "dialog_rate";

    /**
     * Each request code travels with a billing flow started in openView and returns in
     * onActivityResult. Only the two timer-removal codes are handled specially on cancel.
     */
    private static final int REQUEST_CODE_SUBSCRIPTION = 101;
    private static final int REQUEST_CODE_REMOVE_TIMER_PURCHASE = 1001;
    private static final int REQUEST_CODE_REMOVE_TIMER_PREMIUM = 1002;

    @Inject
    protected IMainPresenter presenter;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because presenter.create uses the injected presenter.
        DaggerMainViewComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .mainViewModule(new MainViewModule())
                .build()
                .inject(this);
        presenter.create();

        setContentView(R.layout.view_main);
        // Binding follows setContentView, since the toolbar and its title view exist only after
        // the layout is inflated.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // onAppLaunched runs only when the activity was started with the MAIN action and the
        // application is an ApplicationDelegate; launches by any other intent skip it.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) &&
                getApplication() instanceof ApplicationDelegate) {
            ((ApplicationDelegate) getApplication()).onAppLaunched();
        }

        Spannable text = new SpannableString(toolbarTitle.getText());
        // Characters 0 through 8 of the current title become bold; the rest keep their style.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbarTitle.setText(text);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerUtils.debug("MainActivity<onActivityResult>: requestCode = " + requestCode + ", resultCode = " + resultCode);

        // Any OK result goes to the billing use case, whatever the request code; a null purchase
        // means there is nothing to report.
        if (Activity.RESULT_OK == resultCode) {
            final IPurchase purchase = getApplicationComponent().getBillingUseCase().onBillingResult(data);

            if (purchase != null) {
                new AsyncTask<Void, Void, IProduct>() {
                    @Override
                    protected IProduct doInBackground(Void... params) {
                        // Product details are fetched in doInBackground, off the main thread. Only
                        // a result of exactly one product is used, so null, empty or multiple
                        // results report nothing.
                        final IProduct[] products = getApplicationComponent().getBillingUseCase().getPurchaseDetails(purchase.getId());

                        return products != null && products.length == 1 ? products[0] : null;
                    }

                    @Override
                    protected void onPostExecute(final IProduct product) {
                        super.onPostExecute(product);
                        if (product != null) {
                            // Price micros are divided by one million to give a decimal amount:
                            // 4,990,000 micros gives 4.99. The purchase token is sent as the
                            // transaction id.
                            getApplicationComponent().getAnalyticsUseCase().event(purchase.getToken(), product.getCurrencyCode(), product.getPriceMicros() / 1000000d);
                        }
                    }
                }.execute();

            }
        } else if ((Activity.RESULT_CANCELED == resultCode) && (REQUEST_CODE_REMOVE_TIMER_PURCHASE == requestCode || REQUEST_CODE_REMOVE_TIMER_PREMIUM == requestCode)) {
            // A cancel counts only for the two timer-removal request codes, so a cancelled plain
            // subscription (code 101) logs nothing.
            getApplicationComponent().getEventsUseCase().event(IEvent.Name.REMOVE_TIMER_CANCELED);
        }
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        // Views are matched by class identity. Each billing branch needs a bundle with a non-empty
        // product id, or the request is ignored, and unmatched views go to the base activity.
        if (IRateView.class == view) {
            RateDialog.show(getSupportFragmentManager(), TAG_DIALOG_RATE, RateDialog.class);
        } else if (ILocationView.class == view) {
            LocationDialog.show(getSupportFragmentManager(), TAG_DIALOG_LOCATION, LocationDialog.class);
        } else if (ISettingsView.class == view) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (ISubscriptionView.class == view) {
            if (data != null) {
                final String productId = ISubscriptionView.Router.getProductId(data);
                if (!TextUtils.isEmpty(productId)) {
                    getApplicationComponent().getBillingUseCase().subscription(this, productId, REQUEST_CODE_SUBSCRIPTION);
                }
            }

        } else if (IRemoveTimerPurchaseView.class == view) {
            if (data != null) {
                final String productId = IRemoveTimerPurchaseView.Router.getProductId(data);
                if (!TextUtils.isEmpty(productId)) {
                    getApplicationComponent().getBillingUseCase().purchase(this, productId, REQUEST_CODE_REMOVE_TIMER_PURCHASE);
                }
            }
        } else if (IRemoveTimerPremiumView.class == view) {
            if (data != null) {
                final String productId = IRemoveTimerPremiumView.Router.getProductId(data);
                if (!TextUtils.isEmpty(productId)) {
                    // This is the same subscription call as the ISubscriptionView branch, but it
                    // uses the premium request code, so a cancel here is logged as a timer-removal
                    // cancel.
                    getApplicationComponent().getBillingUseCase().subscription(this, productId, REQUEST_CODE_REMOVE_TIMER_PREMIUM);
                }
            }
        } else {
            super.openView(view, data);
        }
    }

    @Override
    public void onUserTypeChanged(@NonNull UserType userType) {
        // Do nothing

    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        // Connected applies the On theme and icons; the disconnected and error paths apply the Off
        // set. Every one of these paths closes the connecting dialog.
        setTheme(R.style.Theme_FreeVpn_Main_On);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_on));
        getWindow().setBackgroundDrawableResource(R.color.main);
        getSupportActionBar().setLogo(R.drawable.ic_toolbar_on);
        ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        setTheme(R.style.Theme_FreeVpn_Main_Off);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_off));
        getSupportActionBar().setLogo(R.drawable.ic_toolbar_off);
        getWindow().setBackgroundDrawableResource(R.color.main);
        ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
    }


    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        // The dialog is opened under the tag that the other state callbacks dismiss.
        ConnectingDialog.show(getSupportFragmentManager(), TAG_DIALOG_CONNECTING, ConnectingDialog.class);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
        // A NotInitializedError leaves the screen as it is, including any open connecting dialog;
        // every other error restyles the screen as disconnected.
        if (!(state instanceof NotInitializedError)) {
            setTheme(R.style.Theme_FreeVpn_Main_Off);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_off));
            getSupportActionBar().setLogo(R.drawable.ic_toolbar_off);
            getWindow().setBackgroundDrawableResource(R.color.main);
            ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
        }
    }
}
