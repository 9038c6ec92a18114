// Stand-in for Braintree Android v3 models (not served here): what a card's BIN tells.
package com.braintreepayments.api.models;

public class BinData {
    private final String countryOfIssuance;

    public BinData(String countryOfIssuance) {
        this.countryOfIssuance = countryOfIssuance;
    }

    /** ISO 3166-1 alpha-3 code of the issuing country. */
    public String getCountryOfIssuance() {
        return countryOfIssuance;
    }
}
