/*
 * Turns the SDK's forgot-password callback into events on an Rx emitter, so
 * GigyaAuthRepository.forgotPassword can expose the request as an Observable. Both callback
 * methods move onto an io-scheduler thread before touching the emitter. They then end the stream
 * either with an error mapped from the SDK error code or response status, or with a single true
 * followed by completion.
 */
package app.auth.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.domain.exception.DomainException
import java.io.IOException
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers

class ForgotPasswordCallback(private val emitter: Emitter<Any>) : GigyaCallback<GigyaApiResponse>() {

    override fun onError(error: GigyaError?) {
        // The one-item Observable on Schedulers.io only serves to run the block off the thread the
        // SDK delivers the callback on; its value is unused.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    when (error) {
                        null -> {
                            emitter.onError(DomainException("Unexpected response error"))
                        }
                        else -> {
                            // Code 400 is reported as a network error wrapping an empty
                            // IOException. 403047 becomes a GigyaException that keeps the code and
                            // localized message and adds a message key. Any other code becomes a
                            // plain Throwable prefixed with the SDK message.
                            when (error.errorCode) {
                                400 -> emitter.onError(RetrofitException.networkError(IOException()))
                                403047 -> { // Email address doesn't exist
                                    emitter.onError(GigyaException(error.errorCode,
                                            error.localizedMessage,
                                            "gigya_forgot_password_no_user"))
                                }
                                else -> emitter.onError(Throwable("Gigya: " + error.localizedMessage))
                            }
                        }
                    }
                })
    }

    override fun onSuccess(apiResponse: GigyaApiResponse?) {
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    when {
                        // A non-null response with any status other than 200 is treated like a
                        // missing one, so only status 200 emits true and completes.
                        apiResponse == null || apiResponse.statusCode != 200 -> emitter.onError(DomainException("Data Response is null"))
                        else -> {
                            emitter.onNext(true)
                            emitter.onCompleted()
                        }
                    }
                })
    }
}
