// Stand-in for Play Billing 1.x (not served here): purchase-flow callback; the list may be null.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
