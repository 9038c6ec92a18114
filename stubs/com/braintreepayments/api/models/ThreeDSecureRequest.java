// Stand-in for Braintree Android v3 models (not served here): a 3-D Secure verification request.
package com.braintreepayments.api.models;

/**
 * Unlike Braintree's request, only nonce and amount have getters; email, billing address and
 * version are write-only here.
 */
public class ThreeDSecureRequest {
    private String nonce;
    private String amount;
    private String email;
    private ThreeDSecurePostalAddress billingAddress;
    private String versionRequested;

    public ThreeDSecureRequest nonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public ThreeDSecureRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    public ThreeDSecureRequest email(String email) {
        this.email = email;
        return this;
    }

    public ThreeDSecureRequest billingAddress(ThreeDSecurePostalAddress billingAddress) {
        this.billingAddress = billingAddress;
        return this;
    }

    /** "1" or "2": the 3-D Secure version asked for. */
    public ThreeDSecureRequest versionRequested(String versionRequested) {
        this.versionRequested = versionRequested;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public String getAmount() {
        return amount;
    }
}
