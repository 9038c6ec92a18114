// Stand-in for Play Billing 1.x (not served here): a purchase record, as a plain value.
package com.android.billingclient.api;

public final class Purchase {
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final String purchaseToken;

    /**
     * Takes each field directly; the real one parses Play's signed JSON purchase data.
     */
    public Purchase(String orderId, String packageName, String sku, long purchaseTime, String purchaseToken) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
