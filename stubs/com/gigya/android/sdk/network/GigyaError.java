// Stand-in for the Gigya Android SDK v4 core (not served here): an error answer.
package com.gigya.android.sdk.network;

public class GigyaError {
    /** Gigya's "general server error" code, used here for "the service is not available here". */
    private static final int GENERAL_SERVER_ERROR = 500001;
    private static final String NOT_AVAILABLE = "Gigya sign-in is not available here";

    private final int errorCode;
    private final String localizedMessage;
    private final String data;

    public GigyaError(int errorCode, String localizedMessage, String data) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.data = data;
    }

    /** The error every call gets here: the Gigya service can't be reached. */
    public static GigyaError notAvailable() {
        return new GigyaError(GENERAL_SERVER_ERROR, NOT_AVAILABLE,
                "{\"errorCode\":" + GENERAL_SERVER_ERROR + ",\"errorMessage\":\"" + NOT_AVAILABLE
                        + "\",\"validationErrors\":[]}");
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
