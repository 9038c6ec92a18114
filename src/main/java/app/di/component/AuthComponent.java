package app.di.component;

import auth.view.forgotpassword.ForgotPasswordFragment;
import auth.view.forgotpassword.SignInFormFragment;
import auth.view.forgotpassword.SignInFragment;
import auth.view.forgotpassword.SignUpFragment;

/**
 * Injects the authentication fragments that sign in with the app's own backend.
 */
public interface AuthComponent {

    void inject(SignInFormFragment signInFormFragment);

    void inject(SignUpFragment signUpFragment);

    void inject(ForgotPasswordFragment forgotPasswordFragment);

    void inject(SignInFragment signInFragment);
}
