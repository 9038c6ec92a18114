/*
 * Supplies the Auth0 presenter. Each call wraps the navigator in a new
 * Auth0AuthenticationRepository and passes it, together with the activity and the tracker, to a
 * new Auth0SignInPresenter.
 */
package app.core.base.common.presentation.feature.di.module

import android.app.Activity
import app.auth.auth0.Auth0AuthenticationRepository
import app.authentication.presenter.Auth0SignInPresenter
import app.navigation.Navigator
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInView
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Presenter of the Auth0 sign-in and sign-up option views, which start the Auth0 web sign-in.
 */
@Module
class SignInModule {

    @Provides
    @PerActivity
    @JvmName("provideAuth0SignInPresenter\$app_release")
    internal fun provideAuth0SignInPresenter(activity: Activity, navigator: Navigator, calnovoAnalyticsRepository: Tracker): Auth0SignInView =
        Auth0SignInPresenter(activity, Auth0AuthenticationRepository(navigator), calnovoAnalyticsRepository)
}
