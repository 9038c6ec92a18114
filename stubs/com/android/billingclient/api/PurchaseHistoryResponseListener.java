// Stand-in for Play Billing 1.x (not served here): purchase-history callback; the list may be null.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
