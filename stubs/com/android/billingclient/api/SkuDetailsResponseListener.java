// Stand-in for Play Billing 1.x (not served here): SKU-details callback; the list is never null.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
