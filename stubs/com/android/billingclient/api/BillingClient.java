// Stand-in for Play Billing 1.x (not served here): answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * There is no Play Store here, so every client this builds answers BILLING_UNAVAILABLE: the
 * connection never becomes ready, no billing flow starts and no purchases or SKU details exist.
 */
public abstract class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new UnavailableBillingClient(listener);
        }
    }

    /** The only client there is: billing is unavailable on this host. */
    private static final class UnavailableBillingClient extends BillingClient {
        private final PurchasesUpdatedListener purchasesUpdatedListener;

        UnavailableBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(BillingResponse.BILLING_UNAVAILABLE);
        }

        @Override
        public void endConnection() {
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
            return BillingResponse.BILLING_UNAVAILABLE;
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
            listener.onPurchaseHistoryResponse(BillingResponse.BILLING_UNAVAILABLE, null);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(BillingResponse.BILLING_UNAVAILABLE, new ArrayList<SkuDetails>());
        }
    }
}
