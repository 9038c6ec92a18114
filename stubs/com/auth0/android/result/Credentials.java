// Stand-in for Auth0 Android v1 (not served here): the credentials of a sign-in.
package com.auth0.android.result;

public class Credentials {
    private final String accessToken;

    public Credentials(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
