// Stand-in for the Gigya Android SDK v4 core (not served here): the base account model.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    public GigyaAccount() {
    }
}
