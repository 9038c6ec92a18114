/*
 * Exercises the authentication screen against the local backend on port 8088. Accounts are created
 * straight through the repository, then signed in, signed up or reset through the screen, and
 * results are read from the application's dependency component. signUpAtBackend must run before
 * any sign-in meant to succeed, and signInOnScreen launches a fresh screen on each call. Network
 * failure is produced by starting and immediately stopping the backend, and every such test
 * restarts it in a finally block so later tests find it running.
 */
package auth.view.forgotpassword

import android.app.Activity
import android.os.Looper
import app.cydenex.core.validation.CommonSignInInteractor
import app.data.remote.AccountRepository
import app.data.remote.CydenexRepository
import app.domain.interactor.SignInUseCaseImpl
import app.remote.dto.AuthResult
import app.service.AccountService
import backend.BackendServer
import com.facebook.FacebookActivity
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import rx.Observable
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The authentication screen's jobs: sign in, sign up and forgot password; and the sign-in form's field rules and
 * error messages.
 */
class AuthenticationScreenTest : PhoneTest() {

    /**
     * A getter, so each read fetches the component from the application running for the current
     * test.
     */
    private val component get() = (app as CalnovoApplication).applicationComponent

    private fun signUpAtBackend(email: String, password: String) {
        // Blocks until the backend answers, so the account exists before any screen uses it.
        CydenexRepository(adapter, "android", 1, 1, 1).signUp(1, email, password, null, false).toBlocking().single()
    }

    private fun signInOnScreen(email: String, password: String): Activity {
        val screen = launch(AuthenticationActivity::class.java)
        type("email_field", email)
        type("password_field", password)
        tap("sign_in_button")
        return screen
    }

    @Test
    fun signInWithEmailSignsTheAppIn() {
        signUpAtBackend("reader@example.com", "secret123")
        val screen = signInOnScreen("reader@example.com", "secret123")
        // A good sign-in finishes the screen with RESULT_OK and leaves the user both marked as
        // logged in and stored locally.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(component.userManagerRepository().isUserLogged())
        assertEquals("reader@example.com", component.authenticationDatabaseRepository().user.toBlocking().first().email)
    }

    @Test
    fun signInFormChecksTheFieldsBeforeSending() {
        signUpAtBackend("reader@example.com", "secret123")
        val screen = launch(AuthenticationActivity::class.java)
        // Each case breaks one rule on the same screen, so each error must appear after the
        // previous one. An email without a dotted domain, the seven-character secret1 (the
        // nine-character secret123 passes elsewhere), and a password containing a space.
        for ((email, password, error) in listOf(
            Triple("reader@example", "secret123", R.string.authentication_email_incorrect),
            Triple("reader@example.com", "secret1", R.string.authentication_password_incorrect_length),
            Triple("reader@example.com", "secret 123", R.string.authentication_password_incorrect_whitespaces))) {
            type("email_field", email)
            type("password_field", password)
            tap("sign_in_button")
            waitFor { assertTrue(screen(), screen().contains(app.getString(error))) }
        }
        assertFalse(screen.isFinishing)
        assertFalse(component.userManagerRepository().isUserLogged())
    }

    @Test
    fun signInFormShowsWrongPasswordAndNetworkErrors() {
        signUpAtBackend("reader@example.com", "secret123")
        signInOnScreen("reader@example.com", "wrong-password")
        waitFor { assertTrue(screen(), screen().contains("Wrong email or password")) }
        // Advances the main looper by five seconds before the next attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // start(...).stop() leaves nothing listening on 8088, so the next request fails at the
        // network level rather than with a server answer.
        BackendServer.start(8088).stop()
        try {
            tap("sign_in_button")
            waitFor { assertTrue(screen(), screen().contains(app.getString(R.string.network_error))) }
        } finally {
            BackendServer.start(8088)
        }
        assertFalse(component.userManagerRepository().isUserLogged())
    }

    @Test
    fun signInSendsAWrongPasswordOnceAndRetriesOnlyANetworkError() {
        signUpAtBackend("reader@example.com", "secret123")
        val backend = component.authenticationBackendRepository()
        var sent = 0
        // The dynamic proxy forwards every AccountService call to the real backend repository. It
        // wraps only signIn's Observable so that each subscription, meaning each attempt actually
        // sent, bumps `sent`; other methods' results pass through unchanged.
        val counting = Proxy.newProxyInstance(AccountService::class.java.classLoader, arrayOf(AccountService::class.java)) { _, method, args ->
            val answer = method.invoke(backend, *(args ?: emptyArray()))
            if (method.name == "signIn") (answer as Observable<*>).doOnSubscribe { sent++ } else answer
        } as AccountService
        // The sign-in decorator is replaced by one that maps any result to true, so only the use
        // case's own sending and retrying is measured.
        val signIn = SignInUseCaseImpl(counting, component.authenticationConfigurationInteractor(), object : CommonSignInInteractor {
            override fun decorateSignInObservable(signInObservable: Observable<AuthResult>, signInType: String) = signInObservable.map { true }
        }, "email")
        // materialize turns the error into a notification, so the blocking first() returns it
        // instead of throwing.
        assertTrue(signIn.execute("reader@example.com", "wrong-password").materialize().toBlocking().first().isOnError)
        assertEquals(1, sent)
        BackendServer.start(8088).stop()
        try {
            assertTrue(signIn.execute("reader@example.com", "secret123").materialize().toBlocking().first().isOnError)
        } finally {
            BackendServer.start(8088)
        }
        // One subscription for the rejected password, which is not repeated, plus four for the
        // unreachable backend: the first try and its retries.
        assertEquals(1 + 4, sent)
    }

    @Test
    fun signUpWithEmailCreatesTheAccount() {
        launchApp()
        // These extras open the screen in sign-up mode with the first and last name fields.
        val screen = launch(AuthenticationActivity::class.java) { putExtra("sign_up", true); putExtra("namesFields", true) }
        type("firstName_field", "Ann")
        type("lastName_field", "Lee")
        type("email_field", "new@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
        waitFor { assertTrue(screen.isFinishing) }
        assertTrue(component.userManagerRepository().isUserLogged())
        assertEquals("Ann", component.authenticationDatabaseRepository().user.toBlocking().first().firstName)
        // A separate repository signs in at the backend with the new credentials, proving the
        // account exists there and not only in the app.
        assertEquals("new@example.com",
            AccountRepository(adapter, 1, 1, "android").signIn("new@example.com", "secret123").toBlocking().single().email)
    }

    @Test
    fun forgotPasswordIsAnsweredByTheBackend() {
        signUpAtBackend("reader@example.com", "secret123")
        launch(AuthenticationActivity::class.java)
        tap("forgot_password_button")
        type("email_field", "reader@example.com")
        tap("send_button")
        waitFor { assertTrue(screen(), screen().contains(app.getString(R.string.password_reset_message))) }
    }

    @Test
    fun facebookSignInOpensItsLoginForTheScreensResult() {
        val screen = launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        // Read as the tap starts it, before the phone opens the login screen.
        find("Facebook").performClick()
        val login = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
        assertEquals(64206, login.requestCode)
    }

}
