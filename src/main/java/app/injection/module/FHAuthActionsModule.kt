/*
 * Dagger module that binds the two partner sign-in presenters, each under its contract interface
 * and scoped per activity. The sign-in button presenter takes the navigator, app config and
 * tracker. The partial sign-in presenter needs only the navigator and tracker.
 */
package app.injection.module

import app.authentication.presenter.FhPartialSignInPresenter
import app.authentication.presenter.FhSignInButtonPresenter
import app.config2.AppConfig
import app.navigation.Navigator
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInButtonPresenterContract
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.PartialSignInPresenterContract
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Presenters of the partner (FH) sign-in and sign-up option views.
 */
@Module
class FHAuthActionsModule {

    /**
     * FHAuthSignInPresenterFactory calls this method by its $app_release JVM name, and each call
     * builds a new FhSignInButtonPresenter.
     */
    @Provides
    @PerActivity
    @JvmName("provideFHAuthSignInPresenter\$app_release")
    internal fun provideFHAuthSignInPresenter(
        navigator: Navigator,
        configurationRepository: AppConfig,
        calnovoAnalyticsRepository: Tracker
    ): FhSignInButtonPresenterContract = FhSignInButtonPresenter(navigator, configurationRepository, calnovoAnalyticsRepository)

    @Provides
    @PerActivity
    @JvmName("provideFHAuthSignUpPresenter\$app_release")
    internal fun provideFHAuthSignUpPresenter(
        navigator: Navigator,
        calnovoAnalyticsRepository: Tracker
    ): PartialSignInPresenterContract = FhPartialSignInPresenter(navigator, calnovoAnalyticsRepository)
}
