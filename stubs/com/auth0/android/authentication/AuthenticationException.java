// Stand-in for Auth0 Android v1 (not served here): a failed authentication.
package com.auth0.android.authentication;

public class AuthenticationException extends RuntimeException {
    public AuthenticationException(String message) {
        super(message);
    }
}
