/*
 * Declares the two Auth0 option views that an Auth0 graph can fill in; DaggerAuth0Component
 * implements it by setting each view's presenter field.
 */
package app.core.base.common.presentation.feature.di.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabel;

/**
 * Injects the Auth0 sign-in and sign-up option views.
 */
public interface Auth0Component {

    void inject(Auth0SignInButton auth0SignInButton);

    void inject(Auth0SignUpLabel auth0SignUpLabel);
}
