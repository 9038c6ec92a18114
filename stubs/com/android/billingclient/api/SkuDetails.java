// Stand-in for Play Billing 1.x (not served here): the store listing of a SKU, as a plain value.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String title;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String freeTrialPeriod;
    private final String subscriptionPeriod;

    /**
     * Takes each field directly; the real one parses Play's JSON listing.
     */
    public SkuDetails(String sku, String title, String price, long priceAmountMicros,
                      String priceCurrencyCode, String freeTrialPeriod, String subscriptionPeriod) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.freeTrialPeriod = freeTrialPeriod;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    @Override
    public String toString() {
        // Shows only the SKU and price; the real one shows the whole JSON listing.
        return "SkuDetails{sku=" + sku + ", price=" + price + "}";
    }
}
