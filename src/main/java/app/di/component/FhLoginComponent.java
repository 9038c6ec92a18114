package app.di.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity;

/**
 * Injects the partner (FH) web login screen.
 */
public interface FhLoginComponent {

    void inject(FhLoginActivity activity);
}
