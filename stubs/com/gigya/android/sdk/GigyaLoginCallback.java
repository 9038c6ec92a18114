// Stand-in for the Gigya Android SDK v4 core (not served here): the login/register callback.
package com.gigya.android.sdk;

public abstract class GigyaLoginCallback<A> extends GigyaCallback<A> {
}
