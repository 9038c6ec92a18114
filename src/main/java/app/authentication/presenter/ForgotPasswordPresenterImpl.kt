/*
 * Drives the forgot-password screen: forgotPasswordProcess checks the email through the
 * interactor, shows loading, then runs the interactor's reset request on the injected schedulers
 * and reports the outcome to the view. Completion calls onSuccess and then hides loading; errors
 * hide loading first and are sorted into authentication-failure, network or unexpected callbacks.
 * The subscription is kept by the base presenter so that onLoadingCancelled can hide loading and
 * release it. The success message and the text overrides also come from the interactor, with a
 * default message resource.
 */
package app.authentication.presenter

import android.util.Log
import app.domain.interactor.PasswordResetInteractor
import app.cydenex.core.validation.AuthEvent
import app.cydenex.core.validation.ResultSubscriber
import auth.view.forgotpassword.AuthenticationView
import auth.view.forgotpassword.ForgotPasswordView
import reader.presenter.BasePresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import java.io.IOException
import javax.inject.Inject
import rx.Scheduler

class ForgotPasswordPresenterImpl @Inject constructor(private val viewContract: AuthenticationView,
                                  private val forgotPasswordInteractor: PasswordResetInteractor, observeOnScheduler: Scheduler,
                                  subscribeOnScheduler: Scheduler)
    : BasePresenter(observeOnScheduler, subscribeOnScheduler), ForgotPasswordView {

    override fun forgotPasswordProcess(email: String) {
        // An invalid email stops here: validateFields has already told the view, and no loading or
        // request starts.
        if (validateFields(email)) {
            showProgress()

            val resultSubscriber = object : ResultSubscriber<Void>() {

                // The request emits no value, so completion alone signals success; onSuccess runs
                // before loading is hidden.
                override fun onCompleted() {
                    super.onCompleted()
                    handleSuccess()
                    hideProgress()
                }

                override fun onError(exception: Throwable) {
                    super.onError(exception)
                    // Loading is hidden before branching, so every error path takes the view out
                    // of its loading state.
                    hideProgress()

                    if (exception is RetrofitException) {
                        handleRetrofitException(exception)
                    } else if (exception is GigyaException) {
                        // A Gigya failure passes its internal code; a null localized message
                        // becomes an empty string.
                        notifyAuthenticationFailedError(exception.internalCode, exception.localizedMessage ?: "")
                    } else {
                        notifyUnexpectedError()
                    }
                }
            }

            val disposable = forgotPasswordInteractor.execute(email)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                    .subscribe(resultSubscriber)
            // Adding the subscription to the base presenter lets unSubscribeRX in
            // onLoadingCancelled reach this request.
            addSubscription(disposable)
        }
    }

    private fun handleSuccess() {
        viewContract.onSuccess()
    }

    private fun handleRetrofitException(retrofitException: RetrofitException) {
        // Kind 2 carries an error body, kind 1 is a network failure, anything else is unexpected
        when (retrofitException.getKind()) {
            2 -> try {
                val error = retrofitException.getErrorBodyAs(ZenithResponseDto::class.java)!!
                // A readable body without an error object is reported as unexpected.
                if (error.getError() != null) {
                    notifyAuthenticationFailedError(error.getError()!!.getCode(), error.getError()!!.getMessage())
                } else {
                    notifyUnexpectedError()
                }
            } catch (exception: IOException) {
                // A body that fails to parse is logged under the shared TAG and reported as
                // unexpected.
                Log.e(TAG, "onError: ${exception.message}", exception)
                notifyUnexpectedError()
            }

            1 -> {
                notifyNetworkError()
            }

            0 -> {
                notifyUnexpectedError()
            }

            else -> notifyUnexpectedError()
        }
    }

    private fun validateFields(email: String): Boolean {
        if (!forgotPasswordInteractor.validateEmail(email)) {
            notifyIncorrectEmail()
            return false
        }

        return true
    }

    private fun notifyIncorrectEmail() {
        viewContract.incorrectEmail()
    }

    private fun notifyNetworkError() {
        viewContract.onNetworkError()
    }

    private fun notifyUnexpectedError() {
        viewContract.onUnexpectedError()
    }

    private fun notifyAuthenticationFailedError(internalCode: String, message: String) {
        viewContract.onAuthenticationFailed(internalCode, message)
    }

    private fun hideProgress() {
        viewContract.hideLoading()
    }

    private fun showProgress() {
        viewContract.showLoading()
    }

    override fun onLoadingCancelled() {
        hideProgress()
        unSubscribeRX()
    }

    override fun forgotPasswordSuccessMessage(): Int {
        // A null override from the interactor falls back to the default password reset message.
        return forgotPasswordInteractor.overridePasswordSuccessMessage() ?: R.string.password_reset_message
    }

    override fun getTextsToOverride(): Map<AuthEvent, Int> {
        return forgotPasswordInteractor.overrideTexts()
    }
}
