// Stand-in for Braintree Android v3 models (not served here): a card nonce with its BIN data.
package com.braintreepayments.api.models;

public class CardNonce extends PaymentMethodNonce {
    private final BinData binData;

    public CardNonce(String nonce, BinData binData) {
        super(nonce);
        this.binData = binData;
    }

    public BinData getBinData() {
        return binData;
    }
}
