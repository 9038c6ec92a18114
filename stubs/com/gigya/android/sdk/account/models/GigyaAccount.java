// Stand-in for the Gigya Android SDK v4 core (not served here): the base account model. Only the
// session fields the app reads are kept; no account is ever returned here, so they stay unset.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    private String UID;
    private String UIDSignature;
    private Long signatureTimestamp;

    public GigyaAccount() {
    }

    public String getUID() {
        return UID;
    }

    public String getUIDSignature() {
        return UIDSignature;
    }

    public Long getSignatureTimestamp() {
        return signatureTimestamp;
    }
}
