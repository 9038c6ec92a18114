// Stand-in for Braintree Android v3 (not served here): told of each error of the client.
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {
    void onError(Exception error);
}
