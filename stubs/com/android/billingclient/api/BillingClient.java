// Stand-in for Play Billing 1.x (not served here): a Play store that lists the publisher's products and answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Play Store of this phone: it lists the publisher's products (the price entries with a SKU in
 * stubs/backend/data.json) and this Google account owns none of them; every purchase is refused.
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
            return new PlayStoreBillingClient(listener);
        }
    }

    /** The only client there is: Play lists the catalogue and sells nothing. */
    private static final class PlayStoreBillingClient extends BillingClient {
        private final PurchasesUpdatedListener purchasesUpdatedListener;

        PlayStoreBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Reports OK at once on the calling thread; the real client binds to the Play Store
            // service and reports asynchronously.
            listener.onBillingSetupFinished(BillingResponse.OK);
        }

        /**
         * Does nothing here; the real client releases its Play Store service connection.
         */
        @Override
        public void endConnection() {
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Calls the listener with ERROR and a null list, then returns ERROR, and shows no
            // purchase screen; the real client opens the Play purchase flow and returns OK once it
            // launches.
            purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.ERROR, null);
            return BillingResponse.ERROR;
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
            listener.onPurchaseHistoryResponse(BillingResponse.OK, new ArrayList<Purchase>());
        }

        /** Issues are in-app products, subscriptions and bundles are subscriptions; a price of 0.00 is not listed. */
        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            Map<String, JsonObject[]> listings = new HashMap<>();
            try {
                for (JsonElement product : BackendServer.loadData().getAsJsonArray("products")) {
                    for (JsonElement price : product.getAsJsonObject().getAsJsonArray("prices")) {
                        if (price.getAsJsonObject().has("sku")) {
                            listings.putIfAbsent(price.getAsJsonObject().get("sku").getAsString(),
                                    new JsonObject[]{product.getAsJsonObject(), price.getAsJsonObject()});
                        }
                    }
                }
            } catch (IOException e) {
                // An unreadable catalogue throws here instead of reaching the listener; the real
                // client reports failures through the response code.
                throw new UncheckedIOException(e);
            }
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.skusList) {
                JsonObject[] listing = listings.get(sku);
                if (listing == null) continue;
                JsonObject product = listing[0];
                boolean subs = product.get("type").getAsInt() != 1;
                BigDecimal amount = listing[1].get("amount").getAsBigDecimal();
                if (amount.signum() == 0 || !params.skuType.equals(subs ? SkuType.SUBS : SkuType.INAPP)) continue;
                String currency = listing[1].get("currency").getAsString();
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(Currency.getInstance(currency));
                details.add(new SkuDetails(sku, product.get("name").getAsString(), format.format(amount),
                        amount.movePointRight(6).longValue(), currency,
                        subs ? product.get("free_trial_period").getAsString() : "",
                        subs ? product.get("subscription_period").getAsString() : ""));
            }
            listener.onSkuDetailsResponse(BillingResponse.OK, details);
        }
    }
}
