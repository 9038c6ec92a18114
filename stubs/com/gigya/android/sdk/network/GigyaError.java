// Stand-in for the Gigya Android SDK v4 core (not served here): an error answer.
package com.gigya.android.sdk.network;

public class GigyaError {
    /** Gigya's "general server error" code, used here for "the password reset is not available here". */
    private static final int GENERAL_SERVER_ERROR = 500001;
    private static final String NOT_AVAILABLE = "Gigya password reset is not available here";

    private final int errorCode;
    private final String localizedMessage;
    private final String data;

    public GigyaError(int errorCode, String localizedMessage, String data) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.data = data;
    }

    /** The password reset's answer: the Gigya service sends no mail from here. */
    public static GigyaError notAvailable() {
        return new GigyaError(GENERAL_SERVER_ERROR, NOT_AVAILABLE,
                "{\"errorCode\":" + GENERAL_SERVER_ERROR + ",\"errorMessage\":\"" + NOT_AVAILABLE
                        + "\",\"validationErrors\":[]}");
    }

    /** Login with an unknown email or a wrong password. */
    public static GigyaError invalidLoginId() {
        return new GigyaError(403042, "Invalid LoginID", "{\"errorCode\":403042,\"errorMessage\":\"Invalid LoginID\",\"validationErrors\":[]}");
    }

    /** Registering an email that already has an account: a validation error on the login identifier. */
    public static GigyaError accountExists() {
        return new GigyaError(400009, "Validation error", "{\"errorCode\":400009,\"errorMessage\":\"Validation error\","
                + "\"validationErrors\":[{\"errorCode\":400003,\"message\":\"email already exists\",\"fieldName\":\"email\"}]}");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    /** The raw JSON of the error response. */
    public String getData() {
        return data;
    }
}
