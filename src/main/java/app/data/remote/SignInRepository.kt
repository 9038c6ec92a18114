/*
 * Signs a user in with an access token by building a sign-in request and sending it through an
 * AuthenticationApi. The API is created directly from the adapter's retrofitZenith instance when
 * the repository is constructed.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.client.base.core.data.remote.model.request.KeyValueInput
import app.client.base.core.data.remote.model.request.SignInRequest
import app.remote.dto.AuthResult
import app.service.AccountSignInService
import app.zenith.validate
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi
import javax.inject.Inject
import rx.Observable

class SignInRepository @Inject constructor(retrofitAdapter: RetrofitAdapter) : AccountSignInService {

  /**
   * Created from retrofitZenith, so this client uses whatever base configuration that Retrofit
   * instance carries.
   */
  private var authenticationApiInterface: AuthenticationApi = retrofitAdapter.retrofitZenith
      .create(AuthenticationApi::class.java)

  override fun signIn(projectId: Int, applicationId: Int, cydenexId: Int,
    accessToken: String): Observable<AuthResult> {

    // A one-element array holds the token under the key accessToken.
    val handlerInput = arrayOf(KeyValueInput().apply {
      key = "accessToken"
      value = accessToken
    })

    val signInRequest = SignInRequest().apply {
      // The this@apply qualifier is required because the parameters share these names. Without it,
      // a bare name resolves to the parameter, and the line would assign the parameter to itself
      // instead of setting the request's property.
      this@apply.applicationId = applicationId
      this@apply.projectId = projectId
      this@apply.cydenexId = cydenexId
      this@apply.handlerInput = handlerInput
    }

    return authenticationApiInterface.signIn(signInRequest).validate()
  }
}
