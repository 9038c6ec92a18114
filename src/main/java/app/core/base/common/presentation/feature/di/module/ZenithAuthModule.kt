/*
 * Supplies both presenters of the Zenith auth views from the same navigator and tracker: an
 * AuthenticationEntryPoint for the email views and an AuthenticationNavigationImpl for the Gigya
 * views.
 */
package app.core.base.common.presentation.feature.di.module

import app.authentication.presenter.AuthenticationEntryPoint
import app.authentication.presenter.AuthenticationNavigationImpl
import app.navigation.Navigator
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationNavigation
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithAuthPresenter
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Presenters of the option views that open the app's own sign-in and sign-up forms, with email
 * or with Gigya.
 */
@Module
class ZenithAuthModule {

    @Provides
    @PerActivity
    @JvmName("provideZenithAuthPresenter\$app_release")
    internal fun provideZenithAuthPresenter(navigator: Navigator, calnovoAnalyticsRepository: Tracker): ZenithAuthPresenter =
        AuthenticationEntryPoint(navigator, calnovoAnalyticsRepository)

    @Provides
    @PerActivity
    @JvmName("provideAuthenticationNavigation\$app_release")
    internal fun provideAuthenticationNavigation(navigator: Navigator, calnovoAnalyticsRepository: Tracker): AuthenticationNavigation =
        AuthenticationNavigationImpl(navigator, calnovoAnalyticsRepository)
}
