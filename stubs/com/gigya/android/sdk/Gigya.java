// Stand-in for the Gigya (SAP CDC) Android SDK v4 core (not served here): sign-in is not available here.
package com.gigya.android.sdk;

import android.content.Context;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.util.Map;

/**
 * The Gigya service is not reached from here, so every call answers onError with a GigyaError
 * that says so. Nothing ever succeeds.
 */
public class Gigya<T extends GigyaAccount> {
    private final Context context;

    private Gigya(Context context) {
        this.context = context;
    }

    /** The stand-in holds nothing but the context, so each call may hand out a fresh instance. */
    public static <V extends GigyaAccount> Gigya<V> getInstance(Context context, Class<V> accountClazz) {
        Context app = context.getApplicationContext();
        return new Gigya<V>(app != null ? app : context);
    }

    public Context getContext() {
        return context;
    }

    public void login(String email, String password, GigyaLoginCallback<T> callback) {
        callback.onError(GigyaError.notAvailable());
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        callback.onError(GigyaError.notAvailable());
    }

    public void forgotPassword(String email, GigyaCallback<GigyaApiResponse> callback) {
        callback.onError(GigyaError.notAvailable());
    }

    /** Nobody is ever signed in to the stand-in, so there is no session to end. */
    public void logout() {
    }
}
