package com.selrorex.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;

/**
 * The store's premium subscription flow that removes the session timer, for the product id in
 * the view's data.
 */
public interface IRemoveTimerPremiumView extends IView {

    final class Router {
        public static final String KEY_PRODUCT_ID = "productId";

        private Router() {
        }

        public static void open(@NonNull IViewRouter router, @NonNull String productId) {
            final Bundle data = new Bundle();
            data.putString(KEY_PRODUCT_ID, productId);
            router.openView(IRemoveTimerPremiumView.class, data);
        }

        @Nullable
        public static String getProductId(@NonNull Bundle data) {
            return data.getString(KEY_PRODUCT_ID);
        }
    }
}
