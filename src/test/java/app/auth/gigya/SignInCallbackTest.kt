/*
 * Drives SignInCallback with Gigya errors of chosen codes and checks which exception reaches the
 * subscriber. It also checks that handleGigyaException sends invalid-login errors to the form's
 * first callback.
 */
package app.auth.gigya

import app.gigya.account.AppAccount
import app.ui.util.handleGigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.domain.exception.DomainException
import com.gigya.android.sdk.network.GigyaError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Emitter
import rx.Observable

/** How a Gigya sign-in error reaches the sign-in form: network error, invalid login, or unexpected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInCallbackTest {

    /**
     * Gives SignInCallback the emitter of a new Observable and fails it. materialize turns the
     * error into a notification, so first() returns it instead of throwing, and its throwable is
     * read.
     */
    private fun failure(code: Int): Throwable =
        Observable.create<AppAccount>({ SignInCallback(it).onError(GigyaError(code, "Gigya says $code", "{}")) },
            Emitter.BackpressureMode.NONE).materialize().toBlocking().first().throwable

    @Test
    fun gigyaErrorsAreMappedToWhatTheFormShows() {
        assertEquals(RetrofitException.Kind.NETWORK, (failure(400) as RetrofitException).kind)
        for (code in listOf(400002, 401020, 403042)) {
            var shown = ""
            // Only the first callback writes shown, so if handleGigyaException calls another one,
            // shown stays unchanged and the assertion fails.
            handleGigyaException(failure(code) as GigyaException, { key, message -> shown = "$key: $message" }, {}, {})
            assertEquals("gigya_sign_in_error_invalid_login: Gigya says $code", shown)
        }
        assertEquals("Unexpected response error", (failure(500001) as DomainException).errorMessage)
    }
}
