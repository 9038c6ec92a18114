// Stand-in for Braintree Android v3's client (not served here): set up with the authorization, delivers nonces and errors to its listeners.
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.ArrayList;
import java.util.List;

public class BraintreeFragment extends Fragment {
    public static final String TAG = "com.braintreepayments.api.BraintreeFragment";

    private final List<BraintreeListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String authorization;

    /** The activity's client for this authorization (a client token or tokenization key from the merchant's server). */
    public static BraintreeFragment newInstance(FragmentActivity activity, String authorization) throws InvalidArgumentException {
        // Only null or blank input is refused here; the real client parses the value as a
        // tokenization key or client token and refuses any it cannot parse.
        if (authorization == null || authorization.trim().isEmpty()) {
            throw new InvalidArgumentException("Tokenization Key or client token was invalid.");
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        BraintreeFragment fragment = (BraintreeFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new BraintreeFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.authorization = authorization;
        return fragment;
    }

    public <T extends BraintreeListener> void addListener(T listener) {
        listeners.add(listener);
    }

    void postCallback(final PaymentMethodNonce nonce) {
        main.post(() -> {
            for (BraintreeListener l : new ArrayList<>(listeners)) {
                if (l instanceof PaymentMethodNonceCreatedListener) ((PaymentMethodNonceCreatedListener) l).onPaymentMethodNonceCreated(nonce);
            }
        });
    }

    void postCallback(final Exception error) {
        main.post(() -> {
            for (BraintreeListener l : new ArrayList<>(listeners)) {
                if (l instanceof BraintreeErrorListener) ((BraintreeErrorListener) l).onError(error);
            }
        });
    }
}
