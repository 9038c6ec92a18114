// Stand-in for the Gigya (SAP CDC) Android SDK v4 core (not served here): registers accounts and signs them in.
package com.gigya.android.sdk;

import android.content.Context;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The Gigya service's accounts are kept here, in memory for the process: register adds one (email, password and a new
 * UID), login checks the password and answers the account's UID with a signature and its timestamp. The password
 * reset mail is not available here.
 */
public class Gigya<T extends GigyaAccount> {
    /** Registered accounts by email: password, UID. */
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();

    private final Context context;
    private final Class<T> accountClazz;

    private Gigya(Context context, Class<T> accountClazz) {
        this.context = context;
        this.accountClazz = accountClazz;
    }

    /** The accounts are the service's, not the instance's, so each call may hand out a fresh instance. */
    public static <V extends GigyaAccount> Gigya<V> getInstance(Context context, Class<V> accountClazz) {
        Context app = context.getApplicationContext();
        return new Gigya<V>(app != null ? app : context, accountClazz);
    }

    public Context getContext() {
        return context;
    }

    public void login(String email, String password, GigyaLoginCallback<T> callback) {
        String[] account = ACCOUNTS.get(email);
        if (account == null || !account[0].equals(password)) {
            callback.onError(GigyaError.invalidLoginId());
            return;
        }
        try {
            T answer = accountClazz.newInstance();
            answer.setUID(account[1]);
            answer.setUIDSignature(UUID.randomUUID().toString());
            answer.setSignatureTimestamp(System.currentTimeMillis() / 1000);
            callback.onSuccess(answer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        if (ACCOUNTS.containsKey(email)) {
            callback.onError(GigyaError.accountExists());
            return;
        }
        ACCOUNTS.put(email, new String[]{password, UUID.randomUUID().toString().replace("-", "")});
        login(email, password, callback);
    }

    public void forgotPassword(String email, GigyaCallback<GigyaApiResponse> callback) {
        callback.onError(GigyaError.notAvailable());
    }

    /** The stand-in keeps no session of its own, so there is none to end. */
    public void logout() {
    }
}
