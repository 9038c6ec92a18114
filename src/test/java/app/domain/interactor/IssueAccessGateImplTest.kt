/*
 * Drives IssueAccessGateImpl with real shared preferences and a connectivity stub that reports the
 * online flag for both checks. A proxy SDK records each method name it receives in opened and
 * answers true. The tests read the access rule from two things: which SDK calls were made, and
 * whether the result is a CheckoutExpiredException.
 */
package app.domain.interactor

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.preferences.UserPreferencesStoreImpl
import com.calnovo.baseapplication.common.domain.exception.CheckoutExpiredException
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Observable
import rx.observers.TestSubscriber

/** The checkout rule: offline, a checked-out issue opens only while the library was loaded within 30 days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IssueAccessGateImplTest {

    private val opened = mutableListOf<String>()
    private val preferences = UserPreferencesStoreImpl(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))

    private fun gate(online: Boolean): IssueAccessGate {
        // Every method of the SDK interface lands in this handler, so opened lists exactly the SDK
        // calls the gate made, in order.
        val sdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CalnovoSdkInteractor::class.java)) { _, method, _ ->
            opened += method.name
            Observable.just(true)
        } as CalnovoSdkInteractor
        return IssueAccessGateImpl(preferences, object : ConnectivityRepository {
            override fun isConnected() = online
            override fun isWifi() = online
        }, sdk)
    }

    /**
     * TestSubscriber collects the values and error events for the assertions. Observable.just
     * emits at once, so they are ready as soon as subscribe returns.
     */
    private fun <T> run(o: Observable<T>) = TestSubscriber<T>().also { o.subscribe(it) }

    @Test
    fun onlineOrRecentlyLoadedLibraryOpensTheIssue() {
        run(gate(online = true).openAycrIssue(1, 2)).assertValue(true)
        // Recording a library load now puts the offline open inside the allowed window, so it also
        // reaches openReader.
        preferences.updateLastTimeLibraryRequested()
        run(gate(online = false).openAycrIssue(1, 2)).assertValue(true)
        assertEquals(listOf("openReader", "openReader"), opened)
    }

    @Test
    fun offlineWithAnOldLibraryOnlyStopsCheckouts() {
        // With no stored load time, an offline open and a download passed true both fail. The
        // download passed false still goes through, so downloadIssue is the only SDK call
        // recorded.
        preferences.removeLastTimeLibraryRequested()
        assertTrue(run(gate(online = false).openAycrIssue(1, 2)).onErrorEvents.single() is CheckoutExpiredException)
        assertTrue(run(gate(online = false).downloadIssue(2, true)).onErrorEvents.single() is CheckoutExpiredException)
        run(gate(online = false).downloadIssue(2, false)).assertValue(true)
        assertEquals(listOf("downloadIssue"), opened)
    }
}
