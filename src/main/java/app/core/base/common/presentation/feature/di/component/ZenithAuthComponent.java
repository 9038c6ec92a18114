/*
 * Lists the six option views that a Zenith auth graph can fill in; DaggerZenithAuthComponent
 * implements it by setting each view's presenter field.
 */
package app.core.base.common.presentation.feature.di.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInLabelView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignUpView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SignInView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SignUpView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabel;

/**
 * Injects the option views that open the app's own sign-in and sign-up forms.
 */
public interface ZenithAuthComponent {

    void inject(ZenithSignInLabel zenithSignInLabel);

    void inject(SignInView signInView);

    void inject(SignUpView signUpView);

    /**
     * The Gigya views start here. DaggerZenithAuthComponent gives them an AuthenticationNavigation
     * instead of the ZenithAuthPresenter that the three views above receive.
     */
    void inject(GigyaSignInView gigyaSignInView);

    void inject(GigyaSignInLabelView gigyaSignInLabelView);

    void inject(GigyaSignUpView gigyaSignUpView);
}
