/*
 * Adapts the SDK registration callback to an Rx emitter used by GigyaAuthRepository.signUp. Errors
 * are moved to an io-scheduler thread and classified. Only code 400009 is inspected further, by
 * reading the validationErrors array from the error's JSON data. Success emits the registered
 * AppAccount and completes, and the repository follows it with a login.
 */
package app.auth.gigya

import app.gigya.account.AppAccount
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.network.GigyaError
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.domain.exception.DomainException
import java.io.IOException
import org.json.JSONObject
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers

class SignUpCallback(private val emitter: Emitter<AppAccount>) : GigyaLoginCallback<AppAccount>() {

    override fun onError(error: GigyaError?) {
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    when (error) {
                        null -> {
                            emitter.onError(DomainException("Unexpected response error"))
                        }
                        else -> {
                            when (error.errorCode) {
                                400009 -> { // inspect each validation error of the response
                                    // error.data is parsed as a JSON object that must hold a
                                    // validationErrors array, and each element is read for an
                                    // integer errorCode.
                                    val obj = JSONObject(error.data).getJSONArray("validationErrors")
                                    var mapped = false
                                    for (i in 0 until obj.length()) {
                                        val item = obj.getJSONObject(i)
                                        // Example: a single item with errorCode 400003 sets mapped
                                        // and emits the user-exists GigyaException, which carries
                                        // the outer code 400009 rather than 400003.
                                        when (item.getInt("errorCode")) {
                                            400003 -> { // User Already Exists
                                                mapped = true
                                                emitter.onError(GigyaException(error.errorCode,
                                                        error.localizedMessage,
                                                        "gigya_sign_up_error_user_exists"))
                                            }
                                            // A nested 400 is reported as a network error,
                                            // matching how the other callbacks treat a top-level
                                            // 400.
                                            400 -> {
                                                mapped = true
                                                emitter.onError(RetrofitException.networkError(IOException()))
                                            }
                                        }
                                    }
                                    // mapped stays false for an empty array or when no item has a
                                    // known code, so the subscriber still receives a generic
                                    // error.
                                    if (!mapped) {
                                        emitter.onError(DomainException("Unexpected response error"))
                                    }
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
                    // As in sign-in, a null account on success is turned into an error.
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
