/*
 * Sends the account and authentication calls to one authentication API built from the adapter at
 * construction. Most methods build a request object and return the API's Rx observable, usually
 * passed through validate(), so callers subscribe and nothing is sent before that. The
 * constructor's project, application and channel values are stamped into the requests that need
 * them. Some calls add retry(3) or a delayed retry handler, and mergeUsers is the only suspending
 * method. Sync status is reduced to a Boolean by a private mapper.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.client.base.core.data.remote.model.request.ChangePasswordRequest
import app.client.base.core.data.remote.model.request.ExternalCredentials
import app.client.base.core.data.remote.model.request.ExternalLoginRequest
import app.client.base.core.data.remote.model.request.ExternalSyncRequest
import app.client.base.core.data.remote.model.request.ForgotPasswordRequest
import app.client.base.core.data.remote.model.request.KeyValueInput
import app.client.base.core.data.remote.model.request.MergeUsersRequest
import app.client.base.core.data.remote.model.request.PreferencesRequest
import app.client.base.core.data.remote.model.request.SignInCredentials
import app.client.base.core.data.remote.model.request.SocialLoginRequest
import app.client.base.core.data.remote.model.request.ZenithAccountRequest
import app.remote.dto.AuthExternalResponse
import app.remote.dto.AuthResult
import app.remote.dto.RemoteUserDto
import app.remote.dto.ZenithAccount
import app.client.base.core.domain.util.v4.RetryWithDelay
import app.service.AccountService
import app.zenith.validate
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.rx1.awaitFirst
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

open class AccountRepository @Inject constructor(
    retrofitAdapter: RetrofitAdapter,
    private val projectId: Int,
    private val applicationId: Int,
    private val channel: String
) : AccountService {

    /**
     * Resolved once per repository instance, so every method shares the same API client.
     */
    private val authenticationApiInterface: AuthenticationApi = retrofitAdapter.getAuthenticationService()


    /**
     * Produces an ISO-like timestamp whose 'Z' pattern writes the zone offset without a colon,
     * such as +0530, using the JVM default time zone. A new SimpleDateFormat is made on each call
     * because that class keeps mutable state, so no instance is shared between threads.
     */
    private fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        return format.format(date)
    }

    /**
     * Bridges the Rx call into a coroutine: awaitFirst suspends until the first emission and
     * discards it. An error from the observable is thrown here, and an observable that completes
     * without emitting throws NoSuchElementException.
     */
    override suspend fun mergeUsers(sourceUserId: Long, targetUserId: Long, mergeType: Int) {
        val mergeRequest = MergeUsersRequest(sourceUserId, targetUserId, mergeType)

        authenticationApiInterface.mergeUsers(mergeRequest).awaitFirst()
    }

    override fun callSyncTrigger(
        remoteIdentifier: String,
        userId: String,
        externalAppId: String,
        externalHandler: String
    ): rx.Observable<Response<Any>> {
        val externalSyncRequest = ExternalSyncRequest(remoteIdentifier, userId, externalAppId, externalHandler)

        // Not validated, so the caller gets the raw Retrofit Response and must check its status
        // code itself.
        return authenticationApiInterface.callSyncTrigger(externalSyncRequest)
    }

    override fun changePassword(
        currentEmail: String,
        currentPassword: String,
        newPassword: String
    ): Observable<AuthResult> = authenticationApiInterface.changePassword(
        ChangePasswordRequest(projectId, currentEmail, currentPassword, newPassword)
    ).validate()

    override fun createZenithAccountId(googleEmail: String): rx.Observable<ZenithAccount> {
        val currentTime = Calendar.getInstance().time
        val formattedCurrentTime = formatDate(currentTime)
        // The Google email fills two fields of the request, and the timestamp is taken at call
        // time, so a retried subscription reuses the same timestamp.
        val zenithAccountRequest = ZenithAccountRequest(
                googleEmail,
                formattedCurrentTime,
                "android 7.2.0",
                googleEmail,
                1,
                channel
        )
        // retry(3) sits before validate(), so it resubscribes up to three more times only on
        // errors from the API call itself. Errors raised by validate() are passed straight on.
        return authenticationApiInterface.createZenithAccountId(zenithAccountRequest)
                .retry(3)
                .validate()
    }

    override fun forgotPassword(email: String): Observable<Any> = authenticationApiInterface
        .forgotPassword(ForgotPasswordRequest(projectId, email))
        .validate()

    override fun getZenithAccountId(googleEmail: String): Observable<List<ZenithAccount>> {
        return authenticationApiInterface.getZenithAccountId(googleEmail)
                .retry(3)
                .validate()
    }

    /**
     * Each callback response is mapped to true or false by status code, and retryWhen hands error
     * handling to RetryWithDelay(3, 5000). A non-success status such as 404 becomes false rather
     * than an error, so the retry handler only sees transport or mapping failures.
     */
    override fun loginFhSync(callback: String): Observable<Boolean> = authenticationApiInterface
        .getRemoteSyncCallbackResponse(callback)
        .flatMap(SyncStatusMapper)
        .retryWhen(RetryWithDelay(3, 5000))

    override fun loginFhUser(
        email: String,
        password: String,
        externalAppId: String,
        externalHandler: String
    ): rx.Observable<AuthExternalResponse> {
        // Credentials take the password before the email, matching the constructor's parameter
        // order.
        val externalCredentials = ExternalCredentials(externalAppId, password, email)
        val externalLoginRequest = ExternalLoginRequest(externalHandler, externalCredentials)

        return authenticationApiInterface.signInExternal(externalLoginRequest).validate()
    }

    override fun remoteUserId(id: Int, userId: String): rx.Observable<RemoteUserDto> {
        return authenticationApiInterface.validateRemoteUser(id, userId).validate()
    }

    override fun setUserPreferences(cydenexId: Int, userId: Long,
                                    locale: String): Observable<Any> {

        val preferencesRequest = PreferencesRequest(locale)

        // Retried up to three more times on API errors before validate() runs.
        return authenticationApiInterface.setUserPreferences(cydenexId, userId, preferencesRequest)
                .retry(3)
                .validate()
    }


    override fun signIn(email: String, password: String):
            Observable<AuthResult> = authenticationApiInterface
        .signIn(SignInCredentials(projectId, email, password))
        .validate()

    override fun socialLogin(cydenexId: Int, token: String): Observable<AuthResult> {
        // The token travels as a single key-value pair under the key accessToken.
        val handlerInput = mutableListOf<KeyValueInput>()
        handlerInput.add(KeyValueInput().apply {
            key = "accessToken"
            value = token
        })

        val socialLoginRequest = SocialLoginRequest().apply {
            // The this@AccountRepository qualifier is needed because inside apply the bare name
            // resolves to the request's own property, which would then be assigned to itself.
            this.projectId = this@AccountRepository.projectId
            this.applicationId = this@AccountRepository.applicationId
            this.cydenexId = cydenexId
            this.handler = "facebook_v2.9"
            this.handlerInput = handlerInput
        }
        return authenticationApiInterface.socialLogin(socialLoginRequest).validate()
    }

    /**
     * Status 200 or 202 counts as completed. Any other code, for example 204, emits false, and
     * each response yields exactly one value.
     */
    private object SyncStatusMapper : Func1<Response<Any>, Observable<Boolean>> {

        override fun call(response: Response<Any>): Observable<Boolean> {
            val isSyncCompleted = response.code() == 200 || response.code() == 202
            return Observable.just(isSyncCompleted)
        }
    }
}
