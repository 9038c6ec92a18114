// Stand-in for Auth0 Android v1 web auth (not served here): sign-in is not available here.
package com.auth0.android.provider;

import android.app.Activity;
import android.content.Context;

import com.auth0.android.authentication.AuthenticationException;

public final class WebAuthProvider {

    private WebAuthProvider() {
    }

    public static Builder init(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private String scheme;
        private String audience;
        private String scope;

        private Builder() {
        }

        public Builder withScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder withAudience(String audience) {
            this.audience = audience;
            return this;
        }

        public Builder withScope(String scope) {
            this.scope = scope;
            return this;
        }

        /** No Auth0 tenant can be reached from here, so the flow fails at once. */
        public void start(Activity activity, AuthCallback callback) {
            callback.onFailure(new AuthenticationException("Auth0 web sign-in is not available here"));
        }
    }
}
