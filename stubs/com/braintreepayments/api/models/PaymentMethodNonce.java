// Stand-in for Braintree Android v3 models (not served here): a tokenized payment method.
package com.braintreepayments.api.models;

public abstract class PaymentMethodNonce {
    private final String nonce;

    protected PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
