// Stand-in for Braintree Android v3 (not served here): the marker of the client's listeners.
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
