/*
 * Implements AuthService on top of the injected Gigya client. Each SDK call is wrapped in
 * Observable.create, so it runs once per subscription and reports through the matching callback
 * class. Sign-up chains registration into a login with the same credentials, so callers receive
 * the account produced by sign-in.
 */
package app.auth.gigya

import app.gigya.account.AppAccount
import app.service.AuthService
import com.gigya.android.sdk.Gigya
import javax.inject.Inject
import rx.Emitter
import rx.Observable
import org.json.JSONObject

class GigyaAuthRepository @Inject constructor(
    private val gigyaInteractor: Gigya<AppAccount>
) : AuthService {

    override fun signIn(email: String, password: String): Observable<AppAccount> = Observable.create({ emitter ->
        gigyaInteractor.login(email, password, SignInCallback(emitter))
    }, Emitter.BackpressureMode.NONE)

    override fun signUp(
            email: String,
            password: String,
            firstName: String,
            lastName: String,
            optOutMarketing: Boolean
    ): Observable<AppAccount> = Observable.create({ emitter ->
        val dataJson = JSONObject()
        // For example, optOutMarketing = false stores temp_optins_consents = true, while terms is
        // sent as accepted in every case.
        dataJson.put("terms", true)
        dataJson.put("temp_optins_consents", !optOutMarketing)
        val profileJson = JSONObject()
        profileJson.put("firstName", firstName)
        profileJson.put("lastName", lastName)
        // regSource records the app's package name, read from the client's context.
        val map = hashMapOf<String, Any>(
                "data" to dataJson,
                "profile" to profileJson,
                "regSource" to gigyaInteractor.context.packageName)
        // The flatMap below ignores the account emitted by SignUpCallback. Only a successful
        // registration triggers a new signIn, and a registration error ends the stream without a
        // login.
        gigyaInteractor.register(email, password, map, SignUpCallback(emitter))
    }, Emitter.BackpressureMode.NONE)
            .flatMap({ signIn(email, password) })

    override fun forgotPassword(email: String): Observable<Any> = Observable.create({ emitter ->
        gigyaInteractor.forgotPassword(email, ForgotPasswordCallback(emitter))
    }, Emitter.BackpressureMode.NONE)
}
