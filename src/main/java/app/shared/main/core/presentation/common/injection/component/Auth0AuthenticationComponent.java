/*
 * Declares the single inject target; builder() returns DaggerAuth0AuthenticationComponent's
 * builder, whose build() rejects a missing Auth0 module, activity module or application component.
 */
package app.shared.main.core.presentation.common.injection.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity;

/**
 * Injects the Auth0 authentication screen.
 */
public interface Auth0AuthenticationComponent {

    static DaggerAuth0AuthenticationComponent.Builder builder() {
        return DaggerAuth0AuthenticationComponent.builder();
    }

    void inject(Auth0AuthenticationActivity activity);
}
