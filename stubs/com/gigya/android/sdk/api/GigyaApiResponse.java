// Stand-in for the Gigya Android SDK v4 core (not served here): an API answer's status.
package com.gigya.android.sdk.api;

public class GigyaApiResponse {
    private final int statusCode;

    public GigyaApiResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
