/*
 * Handles social login in two stages. As Facebook's login callback, it checks the result and
 * passes the access token to the view. socialLogin then sends a token with the stored user id to
 * the authentication interactor. The request's outcome is reported through loading state, a
 * completion call, or the error methods at the end, which are also passed by reference to the
 * shared Retrofit error handler.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.domain.interactor.AuthenticationInteractor
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import app.ui.util.handleRetrofitException
import com.audiencemedia.app5860.R
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenterContract
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginView
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class SocialLoginPresenter(
        private val userManagerRepository: UserPreferencesStore,
        private val socialLoginInteractor: AuthenticationInteractor,
        private val view: SocialLoginView,
        subscribeOnScheduler: Scheduler,
        observeOnScheduler: Scheduler,
        private val calnovoAnalyticsRepository: Tracker) : BasePresenter(observeOnScheduler, subscribeOnScheduler),
        SocialLoginPresenterContract, FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        val deniedPermissions = loginResult.recentlyDeniedPermissions
        // True when the user declined the email permission during this login: denied ["email"]
        // gives true, while ["user_friends"] gives false.
        val missingEmailPermission = deniedPermissions.filter { it == "email" }.isNotEmpty()

        if (missingEmailPermission) {
            view.onFacebookLoginMissingEmail()
            // Without email the login is not kept, so the interactor logs the user out instead of
            // the token being passed on.
            socialLoginInteractor.logoutUser()
        } else {
            view.onFacebookLoginSuccess(accessToken.token)
        }
    }

    override fun onCancel() {
        view.onFacebookLoginCancel()
    }

    override fun onError(error: FacebookException) {
        // A null localized message is replaced by an empty string.
        view.onFacebookLoginError(error.localizedMessage ?: "" )
    }

    override fun socialLogin(token: String) {
        view.showLoading()
        val report = userManagerRepository.getCydenexId()
        // The social-user flag is set before the request, and nothing shown here resets it on
        // failure.
        userManagerRepository.setSocialUser(true)
        val observable = socialLoginInteractor.loginUser(report, token).observeOn(observeOnScheduler).subscribeOn(
                subscribeOnScheduler)
        addSubscription(observable.subscribeBy(onError = {
            socialLoginInteractor.logoutUser()
            view.hideLoading()
            if (it is RetrofitException) {
                // The extension receives this presenter's three error methods as callbacks and
                // picks among them for the Retrofit error.
                it.handleRetrofitException(this::onError, ::onUnexpectedError, ::onNetworkError)
            } else {
                onUnexpectedError()
            }
        }, onCompleted = {
            view.hideLoading()
            view.socialLoginDone()
        }))
    }

    override fun trackEvent(eventId: Int, paramSourceScreen: String) {
        val analyticsParams = SparseArray<String>()
        analyticsParams.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(eventId, analyticsParams)
    }

    //region Error
    internal fun onNetworkError() {
        view.onNetworkError()
    }

    internal fun onUnexpectedError() {
        view.onUnexpectedError()
    }

    internal fun onError(title: String, message: String) {
        view.onError(title, message)
    }

    //endregion
}
