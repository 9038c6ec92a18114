/*
 * Declares the single inject target; builder() returns DaggerAuthenticationComponent's builder,
 * which requires only the activity module and the application component.
 */
package app.shared.main.core.presentation.common.injection.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;

/**
 * Injects the authentication screen.
 */
public interface AuthenticationComponent {

    static DaggerAuthenticationComponent.Builder builder() {
        return DaggerAuthenticationComponent.builder();
    }

    void inject(AuthenticationActivity activity);
}
