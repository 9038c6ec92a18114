// Stand-in for Braintree Android v3 (not served here): the gateway's refusal of what was sent (422), with its message.
package com.braintreepayments.api.exceptions;

public class ErrorWithResponse extends Exception {
    private final int statusCode;

    public ErrorWithResponse(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
