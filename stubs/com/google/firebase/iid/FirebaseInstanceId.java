// Stand-in for Firebase Instance ID (not served here): no push service, so there is no token.
package com.google.firebase.iid;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Always null: no push registration exists here. */
    public String getToken() {
        return null;
    }
}
