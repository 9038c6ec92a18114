package app.di.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignUpButton;

/**
 * Injects the partner (FH) sign-in and sign-up option views.
 */
public interface FHAuthButtonInjector {

    void inject(FHSignInButton fHSignInButton);

    void inject(FHSignUpButton fHSignUpButton);
}
