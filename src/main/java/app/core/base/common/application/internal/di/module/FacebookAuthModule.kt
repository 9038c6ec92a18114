/*
 * Keeps the bindings inherited from AuthenticationModule and adds one: a social-login presenter
 * for the Facebook option. It is built around the view the module was given, does its work on the
 * IO scheduler and delivers results on the Android main thread.
 */
package app.core.base.common.application.internal.di.module

import app.authentication.presenter.SocialLoginPresenter
import app.domain.interactor.AuthenticationInteractor
import app.injection.module.AuthenticationModule
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenterContract
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginView
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Graph of the Facebook option view: the social sign-in of [AuthenticationModule] with the view
 * given at construction.
 */
@Module
class FacebookAuthModule(private val view: SocialLoginView) : AuthenticationModule() {

    @Provides
    @PerActivity
    @JvmName("provideFacebookAuthButtonPresenter\$app_release")
    internal fun provideFacebookAuthButtonPresenter(
        userManagerRepository: UserPreferencesStore,
        socialLoginInteractor: AuthenticationInteractor,
        calnovoAnalyticsRepository: Tracker
    ): SocialLoginPresenterContract = SocialLoginPresenter(
        userManagerRepository,
        socialLoginInteractor,
        view,
        Schedulers.io(),
        AndroidSchedulers.mainThread(),
        calnovoAnalyticsRepository
    )
}
