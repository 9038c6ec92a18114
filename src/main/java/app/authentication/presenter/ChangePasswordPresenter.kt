/*
 * Runs the change-password flow for a form view. The new password is checked locally first, then
 * sent with the old one through the interactor, and the outcome is mapped back to view calls and
 * navigation. changePasswordProcess validates the input, shows loading, clears earlier field
 * errors and subscribes. The subscriber then either completes, which hides loading, reports
 * success and closes the screen, or fails, which hides loading and sorts the error into
 * authentication, network or unexpected. Cancel only closes the screen.
 */
package app.authentication.presenter

import android.util.Log
import app.domain.interactor.PasswordValidator
import app.navigation.Navigator
import app.cydenex.core.validation.ResultSubscriber
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.PasswordFormView
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import java.io.IOException
import javax.inject.Inject
import reader.presenter.BasePresenter
import rx.Scheduler

/**
 * The scheduler arguments are nullable but forced with !!, so passing a null scheduler throws a
 * NullPointerException during construction.
 */
class ChangePasswordPresenter @Inject constructor(
    private val view: PasswordFormView,
    private val changePasswordInteractor: PasswordValidator,
    subscribeOnScheduler: Scheduler?,
    observeOnScheduler: Scheduler?,
    private val navigator: Navigator
) : BasePresenter(subscribeOnScheduler!!, observeOnScheduler!!), ChangePasswordView {

    companion object {
        private val TAG = ChangePasswordPresenter::class.java.simpleName
    }

    override fun changePasswordProcess(oldPassword: String, newPassword: String, confirmPassword: String) {
        // When a local check fails nothing is shown or sent, because validateFields has already
        // told the view which check failed.
        if (validateFields(newPassword, confirmPassword)) {
            showProgress()
            view.clearInputFieldsError()
            // onNext is not overridden, so the Boolean the request emits is ignored and success is
            // decided only by completion.
            val subscription = object : ResultSubscriber<Boolean>() {

                override fun onCompleted() {
                    super.onCompleted()
                    hideProgress()
                    handleSuccess()
                }

                override fun onError(exception: Throwable) {
                    super.onError(exception)
                    hideProgress()
                    if (exception is RetrofitException) {
                        handleRetrofitException(exception)
                    } else {
                        notifyUnexpectedError()
                    }
                }
            }
            // The old password is never checked locally; it only reaches this request.
            addSubscription(changePasswordInteractor.execute(
                    oldPassword, newPassword).subscribeOn(subscribeOnScheduler).observeOn(
                    observeOnScheduler).subscribe(subscription))
        }
    }

    override fun clickOnCancel() {
        navigator.closeScreen(null)
    }

    private fun showProgress() {
        view.showLoading()
    }

    private fun hideProgress() {
        view.hideLoading()
    }

    private fun handleSuccess() {
        view.notifySuccess()
        navigator.closeScreen(null)
    }

    private fun handleRetrofitException(retrofitException: RetrofitException) {
        when (retrofitException.kind) {
            RetrofitException.Kind.HTTP -> {
                try {
                    // For HTTP failures the error body is parsed as ZenithResponseDto. A body
                    // without an error object, or one whose parsing throws IOException, falls back
                    // to the unexpected-error message.
                    val errorResponse = retrofitException.getErrorBodyAs(ZenithResponseDto::class.java)
                    val error = errorResponse.error
                    if (error != null) {
                        notifyAuthenticationFailedError(error.code, error.message)
                    } else {
                        notifyUnexpectedError()
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "onError: " + e.message, e)
                    notifyUnexpectedError()
                }

            }
            // Any kind other than HTTP or NETWORK ends as an unexpected error.
            RetrofitException.Kind.NETWORK -> notifyNetworkError()
            else -> notifyUnexpectedError()
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message is shown.
     * With new "ab c" and confirm "ab d", only the mismatch is reported, and length and whitespace
     * are not checked until the two entries match.
     */
    private fun validateFields(newPassword: String, confirmPassword: String): Boolean {
        if (!changePasswordInteractor.matchPasswords(newPassword, confirmPassword)) {
            notifyPasswordMissMatch()
            return false
        } else if (!changePasswordInteractor.validatePasswordLength(newPassword)) {
            notifyIncorrectPasswordLength()
            return false
        } else if (!changePasswordInteractor.validatePasswordWhiteSpaces(newPassword)) {
            notifyIncorrectPasswordWhiteSpaces()
            return false
        }
        return true
    }

    private fun notifyPasswordMissMatch() {
        view.passwordsMismatch()
    }

    private fun notifyIncorrectPasswordLength() {
        view.incorrectPasswordLength()
    }

    private fun notifyIncorrectPasswordWhiteSpaces() {
        view.incorrectPasswordWhiteSpaces()
    }

    private fun notifyAuthenticationFailedError(code: String, message: String) {
        view.onAuthenticationFailed(code, message)
    }

    private fun notifyNetworkError() {
        view.onNetworkError()
    }

    private fun notifyUnexpectedError() {
        view.onUnexpectedError()
    }

}
