package com.selrorex.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IView;

/**
 * The store's subscription flow for the product id in the view's data.
 */
public interface ISubscriptionView extends IView {

    final class Router {
        public static final String KEY_PRODUCT_ID = "productId";

        private Router() {
        }

        @Nullable
        public static String getProductId(@NonNull Bundle data) {
            return data.getString(KEY_PRODUCT_ID);
        }
    }
}
