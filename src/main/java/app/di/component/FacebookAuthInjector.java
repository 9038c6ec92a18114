package app.di.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton;

/**
 * Injects the Facebook option view.
 */
public interface FacebookAuthInjector {

    void inject(FacebookAuthButton facebookAuthButton);
}
