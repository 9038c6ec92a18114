/*
 * Runs the splash-screen startup sequence as one suspend call. It first checks the app's core
 * version against a server minimum, then loads the cydenex record from the local database or the
 * catalog service, starts the downloader, and finally runs five independent steps in parallel.
 * Most steps wrap RxJava 1 observables awaited with awaitFirst, and the small mapper and fallback
 * classes turn responses and errors into true so optional calls cannot stop startup. A too-old
 * core version, and errors from the cydenex, country-matching or guest-merge steps, still
 * propagate.
 */
package app.domain.interactor

import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.preferences.UserPreferencesStore
import app.service.AccountService
import app.service.CatalogService
import app.service.CoreVersionService
import app.tracking.api.Tracker
import app.config2.AppConfig
import app.device.DeviceInfo
import app.resources.ResourceProvider
import app.domain.model.NewsstandInfo
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoPro
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx1.awaitFirst
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

class SplashInteractorImpl(private val newsstandsApiRepository: CatalogService,
                           private val authenticationApiRepository: AccountService,
                           private val settingsApiRepository: CoreVersionService,
                           private val newsstandsDatabaseRepository: LibraryIssueDataSource,
                           private val calnovoSdkInteractor: CalnovoSdkInteractor,
                           private val userManagerRepository: UserPreferencesStore,
                           private val configurationRepository: AppConfig,
                           private val calnovoAnalyticsRepository: Tracker,
                           private val projectConfigurationRepository: CountryConsentDataSource,
                           private val paymentProfileMatchCountryInteractor: PaymentProfileCountryMatcher,
                           private val resourcesRepository: ResourceProvider,
                           private val guestUserMigrationInteractor: GuestUserEntitlementsMerger,
                           private val appInformationRepository: DeviceInfo,
                           private val projectId: Int) : OnboardingStatus {

    /**
     * This method will send a sync trigger if needed
     */
    private fun checkExternalSyncNeeded(): Observable<Boolean> {
        // The sync trigger is sent only when the auth options include "fh_signin" and a remote
        // identifier is stored; every other case emits true without a network call.
        return if (isFHSignInAvailable()) {
            if (userManagerRepository.getRemoteIdentifier().isNotEmpty()) {
                // Any response maps to true and any error resumes with true, so a failed sync
                // never blocks startup.
                return authenticationApiRepository.callSyncTrigger(userManagerRepository.getRemoteIdentifier(),
                        userManagerRepository.getUserId().toString(),
                        userManagerRepository.getExternalAppId(),
                        userManagerRepository.getExternalHandler())
                        .flatMap(SyncResponseMapper())
                        .onErrorResumeNext(SyncErrorFallback())
            } else {
                return Observable.just(true)
            }
        } else {
            return Observable.just(true)
        }
    }

    private fun checkMatchedCountry(): Observable<Boolean> {
        val countryCode = userManagerRepository.getPaymentProfileCountryCode()
        val stateCode = userManagerRepository.getPaymentProfileStateCode()
        // The saved value is replaced by true. Errors are not caught here, so a failure in this
        // step makes checkInitialData throw.
        return paymentProfileMatchCountryInteractor.savePaymentProfileMatchedCountry(countryCode, stateCode)
                .map(TrueMapper())
    }

    private fun getCydenexInfo(): Observable<Boolean> {
        val existsInDDBB: Observable<Boolean> = newsstandsDatabaseRepository.hasCydenexInfo()
        val cydenexFromDDBB: Observable<NewsstandInfo> = newsstandsDatabaseRepository.cydenex
        // The two-letter region of the device locale, for example "ES" for es_ES, selects which
        // cydenex record the service returns.
        val country = Locale.getDefault().country
        // This observable is built up front but used only in the branch where the database has no
        // record.
        val cydenexFromService: Observable<NewsstandInfo> = newsstandsApiRepository
                .getCydenexInfo(country)
        return existsInDDBB
                .flatMap { exist ->
                    when(exist){
                        // With a stored record, only analytics and the SDK receive the id; the
                        // preferences store is left as it is.
                        true -> cydenexFromDDBB.flatMap { info ->
                            calnovoAnalyticsRepository.setCydenexId(info.cydenexId)
                            calnovoSdkInteractor.setCydenexId(info.cydenexId)
                            Observable.just(true)
                        }
                        else -> cydenexFromService.flatMap { info ->
                            userManagerRepository.setCydenexId(info.cydenexId)
                            userManagerRepository.setCydenexLocaleCode(info.localeCode)
                            calnovoAnalyticsRepository.setCydenexId(info.cydenexId)
                            calnovoSdkInteractor.setCydenexId(info.cydenexId)
                            // Emits the Boolean from the insert, so the database write decides the
                            // value of this step.
                            newsstandsDatabaseRepository.insertCydenex(info)
                        }
                    }
                }
    }

    private fun getProjectConfiguration(): Observable<Boolean> {
        return newsstandsApiRepository.getProjectConfiguration()
                .flatMap { response ->
                    val num = response.countriesRequiringConsent
                    // Both server lists are stored locally. Any error in the call or in these
                    // inserts is turned into true by ProjectConfigFallback.
                    projectConfigurationRepository.insertCountriesConsentRequired(num)
                    val res = response.countriesDefaultCurrencies
                    projectConfigurationRepository.insertCountriesDefaultCurrency(res)
                    Observable.just(true)
                }
                .onErrorResumeNext(ProjectConfigFallback())
    }

    private fun initializeDownloaderEngine() {
        CalnovoPro.startDownloader()
    }

    /**
     * Compares major, then minor, then patch, and the first part that differs decides. Example:
     * min "2.10.0" and current "2.9.5" have equal majors, then the minors compare 10 against 9
     * numerically, giving an AndroidVersionException. A plain text comparison would rank "10"
     * below "9". When the earlier parts are equal, both strings need at least three dot-separated
     * parts, otherwise the indexing throws.
     */
    private fun isAllowedVersion(minVersion: String, currentVersion: String): Observable<Boolean> {
        val minValues = minVersion.split(".")
        val currentValues = currentVersion.split(".")
        if (compareVersionPart(minValues[0], currentValues[0]) < 0) {
            return Observable.just(true)
        }
        if (compareVersionPart(minValues[0], currentValues[0]) > 0) {
            return Observable.error(CalnovoErrorType.AndroidVersionException())
        }
        if (minValues[0] == currentValues[0]) {
            if (compareVersionPart(minValues[1], currentValues[1]) < 0) {
                return Observable.just(true)
            }
            if (compareVersionPart(minValues[1], currentValues[1]) > 0) {
                return Observable.error(CalnovoErrorType.AndroidVersionException())
            }
            if (minValues[1] == currentValues[1]) {
                if (compareVersionPart(minValues[2], currentValues[2]) < 0) {
                    return Observable.just(true)
                }
                if (compareVersionPart(minValues[2], currentValues[2]) > 0) {
                    return Observable.error(CalnovoErrorType.AndroidVersionException())
                }
            }
        }
        // Reached when all three parts are equal, so a version exactly at the minimum is allowed.
        return Observable.just(true)
    }

    // Compares version parts numerically when both are numbers, as text otherwise
    private fun compareVersionPart(first: String, second: String): Int {
        val firstNumber = first.toIntOrNull()
        val secondNumber = second.toIntOrNull()
        // "10" against "9" gives a positive result numerically. "1a" against "1b" has a part that
        // is not a number, so it falls back to text order.
        return if (firstNumber != null && secondNumber != null) firstNumber.compareTo(secondNumber) else first.compareTo(second)
    }

    private fun isFHSignInAvailable(): Boolean {
        // Plain membership test on the configured auth options list.
        return configurationRepository.authOptions.contains("fh_signin")
    }

    override fun hasBranchIo(): Boolean {
        return configurationRepository.hasBranchIo()
    }

    override fun hasOnboardingCards(): Boolean {
        // Treats any positive configured card count as having onboarding.
        return configurationRepository.numberOnboardingCards > 0
    }

    override fun hasSeenOnboarding(): Boolean {
        return userManagerRepository.hasSeenOnboarding()
    }

    private fun sendUserLocale(): Observable<Boolean> {
        // Only logged-in users send preferences. The locale goes as the full Locale string, for
        // example "en_US", and any response or error becomes true.
        if (userManagerRepository.isUserLogged()) {
            val userId = userManagerRepository.getUserId()
            val locale = Locale.getDefault().toString()
            return authenticationApiRepository.setUserPreferences(
                    projectId,
                    userId,
                    locale
            )
                    .flatMap(SetPreferencesMapper())
                    .onErrorResumeNext(SetPreferencesFallback())
        }
        return Observable.just(true)
    }

    /**
     * This method will check the core version against the minimum core version required
     */
    private fun verifyVersion(): Observable<Boolean> {
        return settingsApiRepository
                .getMinCoreVersion()
                .flatMap {
                    // Compares the server minimum with the core version reported by DeviceInfo.
                    isAllowedVersion(it.minVersion, appInformationRepository.getCoreVersion())
                }
                .onErrorResumeNext(VersionErrorFallback())
    }

    private suspend fun checkGuestUserMergeNeeded()  {
        // The splash screen's name is read from resources and handed to the guest merge check.
        val screenName = resourcesRepository.getString(com.audiencemedia.app5860.R.string.an_screen_splash)
        guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(screenName)
    }

    /**
     * This method calls the needed endpoints on init of the app
     */
    override suspend fun checkInitialData(): Boolean = coroutineScope {
        // Runs first and alone, so an outdated core version aborts startup before any cydenex
        // data is stored or other calls are made.
        verifyVersion().awaitFirst()
        // Completes before the parallel steps start, so the cydenex id is already set on
        // analytics and the SDK when they run.
        getCydenexInfo().awaitFirst()
        // Starts after the cydenex step has finished and before the parallel steps.
        initializeDownloaderEngine()
        // The five steps run concurrently inside coroutineScope. awaitAll fails on the first
        // exception, and the scope then cancels the remaining steps.
        listOf(
                async { getProjectConfiguration().awaitFirst() },
                async { sendUserLocale().awaitFirst() },
                async { checkMatchedCountry().awaitFirst() },
                async { checkExternalSyncNeeded().awaitFirst() },
                async { checkGuestUserMergeNeeded() }
        ).awaitAll()

        // Reached only when every step has completed. Failures surface as exceptions, never as a
        // false result.
        return@coroutineScope true
    }

    /**
     * Ignores the Retrofit Response entirely, so an HTTP error status still counts as a successful
     * sync.
     */
    private class SyncResponseMapper : Func1<Response<Any>, Observable<Boolean>> {
        override fun call(response: Response<Any>?): Observable<Boolean> {
            return Observable.just(true)
        }
    }

    /**
     * Swallows every throwable from the sync call so that startup continues.
     */
    private class SyncErrorFallback : Func1<Throwable, Observable<out Boolean>> {
        override fun call(throwable: Throwable?): Observable<Boolean> {
            return Observable.just(true)
        }
    }

    /**
     * Any failure while fetching or storing the project configuration is treated as success.
     */
    private class ProjectConfigFallback : Func1<Throwable, Observable<out Boolean>> {
        override fun call(throwable: Throwable?): Observable<Boolean> {
            return Observable.just(true)
        }

    }

    /**
     * Discards the preferences response body.
     */
    private class SetPreferencesMapper : Func1<Any, Observable<Boolean>> {
        override fun call(o: Any?): Observable<Boolean> {
            return Observable.just(true)
        }
    }

    /**
     * A failed preference update is reported as true, the same as a successful one.
     */
    private class SetPreferencesFallback : Func1<Throwable, Observable<out Boolean>> {
        override fun call(throwable: Throwable?): Observable<Boolean> {
            return Observable.just(true)
        }
    }

    /**
     * Replaces the country-matching result with true whatever value was saved.
     */
    private class TrueMapper : Func1<Boolean, Boolean> {
        override fun call(t: Boolean?): Boolean {
            return true
        }
    }

    private class VersionErrorFallback : Func1<Throwable, Observable<out Boolean>> {
        override fun call(throwable: Throwable?): Observable<Boolean> {
            // Re-emits only the version exception, so checkInitialData aborts on an outdated core.
            // Network or parsing errors from the version endpoint let startup continue.
            return if (throwable is CalnovoErrorType.AndroidVersionException) {
                Observable.error(throwable)
            } else {
                Observable.just(true)
            }
        }
    }
}
