// Stand-in for the Gigya Android SDK v4 core (not served here): the base account model. Only the
// session fields the app reads are kept; the Gigya stand-in sets them on the account it answers.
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

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setUIDSignature(String UIDSignature) {
        this.UIDSignature = UIDSignature;
    }

    public void setSignatureTimestamp(Long signatureTimestamp) {
        this.signatureTimestamp = signatureTimestamp;
    }
}
