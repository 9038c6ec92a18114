/*
 * Signs in with email, token, device and payment-profile details, and emits an AuthResult.
 */
package app.service

import app.remote.dto.AuthResult
import rx.Observable

interface LegacySignInService {
    fun signIn(email: String, token: String, deviceUdid: String, appleApiUrl: String, paymentProfileCountryCode: String, paymentProfileCountryState: String): Observable<AuthResult>
}
