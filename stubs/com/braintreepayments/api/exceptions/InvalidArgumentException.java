// Stand-in for Braintree Android v3 (not served here): an authorization the client cannot use.
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
