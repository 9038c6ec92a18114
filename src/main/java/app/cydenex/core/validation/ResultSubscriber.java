package app.cydenex.core.validation;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber whose callbacks all have a default, so callers override only the ones they need.
 * The default onError logs the failure; onNext and onCompleted do nothing.
 * Java rather than Kotlin so overrides may take the item as nullable or not.
 */
public abstract class ResultSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ResultSubscriber";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e.getMessage(), e);
    }

    @Override
    public void onNext(T t) {
    }
}
