/*
 * Adapts the SDK login callback to an Rx emitter for GigyaAuthRepository.signIn, including the
 * login that follows sign-up. Both methods move onto an io-scheduler thread before emitting. They
 * then either pass the logged-in AppAccount and complete, or turn the SDK failure into an
 * exception the domain layer understands.
 */
package app.auth.gigya

import app.gigya.account.AppAccount
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.network.GigyaError
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.domain.exception.DomainException
import java.io.IOException
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers

class SignInCallback(private val emitter: Emitter<AppAccount>) : GigyaLoginCallback<AppAccount>() {

    override fun onError(error: GigyaError?) {
        // The one-item Observable only moves the block onto Schedulers.io; the emitted true is
        // unused.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    when (error) {
                        null -> {
                            emitter.onError(DomainException("Unexpected response error"))
                        }
                        else -> {
                            // Code 400 surfaces as a network error. 400002, 401020 and 403042
                            // share one GigyaException tagged with the invalid-login key that
                            // keeps the original code and message. Unlisted codes lose their
                            // detail and become a generic DomainException.
                            when (error.errorCode) {
                                400 -> emitter.onError(RetrofitException.networkError(IOException()))
                                400002, 401020, 403042 -> {
                                    emitter.onError(GigyaException(error.errorCode,
                                            error.localizedMessage,
                                            "gigya_sign_in_error_invalid_login"))
                                }
                                else -> emitter.onError(DomainException("Unexpected response error"))
                            }
                        }
                    }
                })
    }

    override fun onSuccess(userResponse: AppAccount?) {
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // A null account counts as a failure even though the SDK reported success.
                    when (userResponse) {
                        null -> {
                            emitter.onError(DomainException("Data Response is null"))
                        }
                        else -> {
                            emitter.onNext(userResponse)
                            emitter.onCompleted()
                        }
                    }
                })
    }
}
