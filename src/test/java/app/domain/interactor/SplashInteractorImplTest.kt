/*
 * Tests only the minimum-version check at the start of SplashInteractorImpl.checkInitialData.
 * Every other dependency is a proxy that throws PassedTheGate on any call except toString, so
 * reaching any later step shows the check let the start through. The DeviceInfo proxy answers
 * coreVersion to every call. start turns the outcome into "finished", "allowed", or "too old" for
 * an AndroidVersionException.
 */
package app.domain.interactor

import app.config2.AppConfig
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.device.DeviceInfo
import app.preferences.UserPreferencesStore
import app.remote.dto.MinCoreVersion
import app.resources.ResourceProvider
import app.service.AccountService
import app.service.CatalogService
import app.service.CoreVersionService
import app.tracking.api.Tracker
import com.calnovo.common.domain.exception.CalnovoErrorType
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.Observable

/** The minimum-version gate that starts SplashInteractorImpl.checkInitialData. */
class SplashInteractorImplTest {

    /** Thrown by the first step after the gate, the newsstand bootstrap: the gate let the start through. */
    private class PassedTheGate : RuntimeException()

    /**
     * toString gets a fixed text instead of throwing, so only real method calls count as reaching
     * a step after the check.
     */
    private inline fun <reified T> next(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.name == "toString") "next step" else throw PassedTheGate()
    } as T

    private fun start(minVersion: Observable<MinCoreVersion>, coreVersion: String): String {
        val interactor = SplashInteractorImpl(next<CatalogService>(), next<AccountService>(),
            object : CoreVersionService {
                override fun getMinCoreVersion() = minVersion
            },
            next<LibraryIssueDataSource>(), next<CalnovoSdkInteractor>(), next<UserPreferencesStore>(), next<AppConfig>(),
            next<Tracker>(), next<CountryConsentDataSource>(), next<PaymentProfileCountryMatcher>(), next<ResourceProvider>(),
            next<GuestUserEntitlementsMerger>(),
            Proxy.newProxyInstance(DeviceInfo::class.java.classLoader, arrayOf(DeviceInfo::class.java)) { _, _, _ -> coreVersion } as DeviceInfo,
            1)
        return try {
            // "finished" would mean checkInitialData returned without touching any later
            // dependency. No assertion expects it.
            runBlocking { interactor.checkInitialData() }
            "finished"
        } catch (e: PassedTheGate) {
            "allowed"
        } catch (e: CalnovoErrorType.AndroidVersionException) {
            "too old"
        }
    }

    private fun start(minVersion: String, coreVersion: String) = start(Observable.just(MinCoreVersion(minVersion)), coreVersion)

    @Test
    fun thePartsCompareAsNumbersAndTheFirstThatDiffersDecides() {
        // Parts compare as numbers. For 2.10.0 against 2.9.5, the second parts give 10 > 9, so
        // 2.9.5 is too old, although as text "9" would sort above "10".
        assertEquals("too old", start("2.10.0", "2.9.5"))
        assertEquals("allowed", start("2.9.5", "2.10.0"))
        // The first part that differs decides, even when the versions have different numbers of
        // parts. Against "2", the 1 in "1.32.1" loses. Against "1.33", the 32 in "1.32.1" loses to
        // 33. Equal versions are allowed.
        assertEquals("too old", start("2", "1.32.1"))
        assertEquals("allowed", start("1.40.9", "2.0.0"))
        assertEquals("too old", start("1.33", "1.32.1"))
        assertEquals("too old", start("1.32.2", "1.32.1"))
        assertEquals("allowed", start("1.32.0", "1.32.1"))
        assertEquals("allowed", start("1.32.1", "1.32.1"))
    }

    @Test
    fun anUnreachableMinimumLetsTheStartGoOn() {
        // When fetching the minimum fails, the error does not stop the start, and the next step is
        // reached.
        assertEquals("allowed", start(Observable.error(IOException("no network")), "1.32.1"))
    }
}
