/*
 * Declares one inject overload per authentication fragment; Java picks the overload from the
 * argument's static type.
 */
package app.di.component;

import auth.view.forgotpassword.ForgotPasswordFragment;
import auth.view.forgotpassword.SignInFormFragment;
import auth.view.forgotpassword.SignInFragment;
import auth.view.forgotpassword.SignUpFragment;

/**
 * Injects the authentication fragments when accounts live in Gigya.
 */
public interface SignInComponent {

    /**
     * A fragment passed as a shared supertype matches no overload and will not compile.
     */
    void inject(SignInFormFragment fragment);

    void inject(SignUpFragment fragment);

    void inject(ForgotPasswordFragment fragment);

    void inject(SignInFragment fragment);
}
