// Stand-in for Braintree Android v3 models (not served here): a PayPal account nonce.
package com.braintreepayments.api.models;

public class PayPalAccountNonce extends PaymentMethodNonce {
    public PayPalAccountNonce(String nonce) {
        super(nonce);
    }
}
