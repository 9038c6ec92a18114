/*
 * Exercises account sign-up and sign-in against a local BackendServer on port 8088, through one
 * RetrofitAdapter built with a logger that does nothing. setUp runs before each test: it starts
 * and resets the server and builds the adapter. Each test signs up through CydenexRepository and
 * then signs in through AccountRepository. The outcome helper runs a blocking call and turns its
 * result into a label: "success", "code message" for a server error, "network" for a connection
 * failure, or "unexpected".
 */
package app.data.remote

import org.robolectric.RuntimeEnvironment
import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.ui.util.handleRetrofitException
import backend.BackendServer
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import logging.file.FileLogger
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountRepositoryTest {

    private lateinit var adapter: RetrofitAdapter

    @Before
    fun setUp() {
        // Starting and then resetting the server before each test means both tests can sign up the
        // same email from an empty backend.
        BackendServer.start(8088).reset()
        adapter = RetrofitAdapter(RuntimeEnvironment.getApplication(), object : FileLogger {
            override fun log(message: String) {}
            override fun isEnabled() = false
            override fun clearLogs() {}
            override fun setEnabled(enabled: Boolean) {}
        })
    }

    /**
     * The catch assumes the blocking call rethrows a failure as a RuntimeException whose cause is
     * a RetrofitException. Any other cause fails the cast with a ClassCastException rather than
     * giving a label.
     */
    private fun outcome(call: () -> Any): String = try {
        call()
        "success"
    } catch (e: RuntimeException) {
        // The value stays "unexpected" unless handleRetrofitException calls one of the three
        // callbacks, which overwrite it.
        var result = "unexpected"
        handleRetrofitException(e.cause as RetrofitException,
            { code, message -> result = "$code $message" }, { result = "unexpected" }, { result = "network" })
        result
    }

    @Test
    fun signUpThenSignInReturnsTheUser() {
        CydenexRepository(adapter, "android", 1, 1, 1)
            .signUp(1, "reader@example.com", "secret1", "Ann", false).toBlocking().single()
        val user = AccountRepository(adapter, 1, 1, "android").signIn("reader@example.com", "secret1").toBlocking().single()
        assertEquals("reader@example.com", user.email)
        assertEquals("Ann", user.firstName)
    }

    @Test
    fun serverErrorsNetworkErrorsAreToldApart() {
        val accounts = AccountRepository(adapter, 1, 1, "android")
        CydenexRepository(adapter, "android", 1, 1, 1)
            .signUp(1, "reader@example.com", "secret1", null, false).toBlocking().single()
        // A wrong password must come back as a server error, carrying its code and message, and
        // not as a network failure.
        assertEquals("002.401.001 Wrong email or password",
            outcome { accounts.signIn("reader@example.com", "wrong!").toBlocking().single() })
        // Stopping the server makes the next sign-in fail to connect, so it must be labelled
        // "network". The finally block starts the server again so later tests still have one.
        BackendServer.start(8088).stop()
        try {
            assertEquals("network", outcome { accounts.signIn("reader@example.com", "secret1").toBlocking().single() })
        } finally {
            BackendServer.start(8088)
        }
    }
}
