/*
 * Runs the Auth0 sign-in through the Authenticator and turns how it ends into one view callback.
 * signInProcess shows loading, subscribes on one scheduler and observes on the other, and
 * registers the subscription with BasePresenter through addSubscription. Completion reports
 * success; an error goes to onError, which splits it by type.
 */
package app.authentication.presenter

import app.domain.interactor.Authenticator
import app.ui.util.handleRetrofitException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

/**
 * Signs in to the app with the access token of an Auth0 web sign-in. Loading is hidden before
 * every outcome reaches the view.
 */
class Auth0AuthenticationPresenter(
    private val view: AuthenticationView,
    private val auth0Authenticator: Authenticator,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), SignInView {

    /**
     * The request code, result code and token go to the authenticator unchanged; it decides what
     * they mean.
     */
    override fun signInProcess(requestCode: Int, resultCode: Int, accessToken: String) {
        view.showLoading()
        addSubscription(auth0Authenticator
            .getObservable(requestCode, resultCode, accessToken)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeBy(onError = {
                view.hideLoading()
                onError(it)
            }, onCompleted = {
                view.hideLoading()
                view.onAuthenticationSuccess()
            }))
    }

    /**
     * The lambda that receives a code and a message becomes an authentication failure; the other
     * two become an unexpected error and a network error.
     */
    private fun onError(throwable: Throwable) {
        if (throwable is RetrofitException) {
            handleRetrofitException(
                throwable,
                { code, message -> view.onAuthenticationFailure(code, message) },
                { view.onUnexpectedError() },
                { view.onNetworkError() }
            )
        } else {
            // Any other throwable has no code or message to show, so it is reported as unexpected.
            view.onUnexpectedError()
        }
    }
}
