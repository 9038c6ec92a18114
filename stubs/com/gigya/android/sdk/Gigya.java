// Stand-in for the Gigya (SAP CDC) Android SDK v4 core (not served here): registers accounts and signs them in.
package com.gigya.android.sdk;

import android.content.Context;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The accounts are the Gigya service's: each call posts to its accounts API, which the backend stand-in serves as Gigya's
 * servers do (register keeps the email, password and profile under a new UID; login checks the password and answers the
 * UID with a signature and its timestamp; resetPassword answers a known email).
 */
public class Gigya<T extends GigyaAccount> {
    private static final String ACCOUNTS_API = "http://127.0.0.1:8088/gigya/accounts.";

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
        Map<String, Object> params = new HashMap<>();
        params.put("loginID", email);
        params.put("password", password);
        answer(call("login", params), callback);
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("email", email);
        all.put("password", password);
        answer(call("register", all), callback);
    }

    public void forgotPassword(String email, GigyaCallback<GigyaApiResponse> callback) {
        JSONObject answer = call("resetPassword", Collections.singletonMap("loginID", email));
        if (answer.optInt("errorCode") != 0) callback.onError(error(answer));
        else callback.onSuccess(new GigyaApiResponse(answer.optInt("statusCode")));
    }

    /** The stand-in keeps no session of its own, so there is none to end. */
    public void logout() {
    }

    private void answer(JSONObject answer, GigyaLoginCallback<T> callback) {
        if (answer.optInt("errorCode") != 0) {
            callback.onError(error(answer));
            return;
        }
        try {
            T account = accountClazz.newInstance();
            account.setUID(answer.optString("UID"));
            account.setUIDSignature(answer.optString("UIDSignature"));
            account.setSignatureTimestamp(answer.optLong("signatureTimestamp"));
            callback.onSuccess(account);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static GigyaError error(JSONObject answer) {
        return new GigyaError(answer.optInt("errorCode"), answer.optString("errorMessage"), answer.toString());
    }

    /** The API's answer to the call; one that cannot be reached answers the SDK's network error code (400). */
    private static JSONObject call(String method, Map<String, ?> params) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ACCOUNTS_API + method).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(in.next());
            }
        } catch (IOException | JSONException e) {
            return new JSONObject(Collections.singletonMap("errorCode", 400));
        }
    }
}
