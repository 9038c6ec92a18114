/*
 * Handles the session: it reads the stored user, reports login state and logs out. Logout runs in
 * a fixed order. First it removes data tied to the user type, then it cleans up the stored user
 * info, and last it resets state shared across analytics, push, SDK, shortcuts, social login and
 * search history. The emitted value is true when the preferences store no longer reports a
 * logged-in user.
 */
package app.domain.interactor

import android.util.SparseArray
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.config2.AppConfig
import app.preferences.UserPreferencesStore
import app.search.SearchHistoryStore
import app.session.SessionManager
import app.shortcuts.interactor.ShortcutsInteractor
import app.tracking.api.Tracker
import app.auth.roles.UserRoleConstants.UserRole
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import rx.Observable

class UserSessionInteractor(private val authenticationDatabaseRepository: UserDataSource,
                            private val userManagerRepository: UserPreferencesStore,
                            private val calnovoAnalyticsRepository: Tracker,
                            private val pushNotificationsRepository: SessionManager,
                            private val recentSearchRepository: SearchHistoryStore,
                            private val socialLoginInteractor: AuthenticationInteractor,
                            private val configurationRepository: AppConfig,
                            private val calnovoSdkInteractor: CalnovoSdkInteractor,
                            private val newsstandsDatabaseRepository: LibraryIssueDataSource,
                            private val launcherShortcutsInteractor: ShortcutsInteractor) : UserSessionRepository {

    override fun executeGetUserInformation(): Observable<UserTable> = authenticationDatabaseRepository.user

    /**
     * The steps are chained with flatMap, so a later step runs only after the earlier Observable
     * emits. The type-specific clear goes first because it picks its branch from the guest id and
     * login state before anything else is cleared.
     */
    override fun logoutUser(): Observable<Boolean> =
            clearUserTypeSpecificData()
                    .flatMap { authenticationDatabaseRepository.cleanupUserInfo() }
                    .flatMap {
                        // clearCommonData runs synchronously here, so the login check that follows
                        // sees its effects.
                        clearCommonData()
                        Observable.just(!userManagerRepository.isUserLogged())
                    }

    override fun isUserLogged() = userManagerRepository.isUserLogged()

    override fun hasGigya() = configurationRepository.hasGigya()

    override fun hasAuth0() = configurationRepository.hasAuth0()

    override fun isSocialUser() = userManagerRepository.isSocialUser()

    /**
     * trackActionLogout reads the stored sign-in type, so it must run before
     * clearAnalyticsSignInType at the end.
     */
    private fun clearCommonData() {
        userManagerRepository.resetPaymentInfoCountryAndStateCode()
        calnovoAnalyticsRepository.setUserId(0)
        calnovoAnalyticsRepository.setRemoteIdentifier("")
        pushNotificationsRepository.logout()
        calnovoSdkInteractor.signOut()
        launcherShortcutsInteractor.clearAllShortcuts()
        trackActionLogout()
        socialLogout()
        recentClear()
        userManagerRepository.clearAnalyticsSignInType()
    }

    private fun clearUserTypeSpecificData(): Observable<Boolean> {
        // Guest is checked first, so a positive guest id always takes the guest branch, even if
        // isUserLogged is also true.
        return if (isGuestUser()) {
            // A guest loses only issues with owner type 0, and the role stays GUEST.
            calnovoSdkInteractor.getIssuesInformation()
                    .flatMap(this::filterUserIssuesAndDelete)
                    .doOnNext { userManagerRepository.setTypeUserLogged(UserRole.GUEST) }
        } else if (isUserLogged()) {
            // The SDK reset follows the library delete and preference cleanup. The role becomes
            // NONE and the social flag false only once the reset emits.
            newsstandsDatabaseRepository.deleteLibraryIssues()
                    .map { userManagerRepository.cleanupUserPreferences() }
                    .flatMap { calnovoSdkInteractor.reset() }
                    .doOnNext {
                        userManagerRepository.setSocialUser(false)
                        userManagerRepository.setTypeUserLogged(UserRole.NONE)
                    }
        } else {
            // When nobody is logged in, only the role is set to NONE and true is emitted.
            Observable.just(true)
                    .doOnNext { userManagerRepository.setTypeUserLogged(UserRole.NONE) }
        }
    }

    private fun isGuestUser(): Boolean {
        // Any positive guest id counts as a guest, while 0 or below does not.
        return userManagerRepository.getGuestUserId() > 0
    }

    private fun socialLogout() {
        // Acts only while the social provider still reports a session.
        if (socialLoginInteractor.isUserLogged()) {
            socialLoginInteractor.logoutUser()
            userManagerRepository.setSocialUser(false)
        }
    }

    private fun recentClear() {
        recentSearchRepository.clearRecentSearchHistory()
    }

    private fun trackActionLogout() {
        val tag = userManagerRepository.getAnalyticsSignInType()
        // No sign-out event is sent when no sign-in type was stored.
        if (!tag.isEmpty()) {
            val params = SparseArray<String>(1)
            params.put(R.string.an_param_sign_in_type, tag)
            calnovoAnalyticsRepository.trackAction(R.string.an_action_sign_out, params)
        }
    }

    private fun filterUserIssuesAndDelete(issues: List<IssueInformation>): Observable<Boolean> {
        // issues with owner type 0 are the user's own
        val userIssues = issues
                .filter { it.ownerType == 0 }

        // If no issues have owner type 0, true is emitted and neither storage nor the SDK is
        // touched.
        if(userIssues.isNotEmpty()) {
            return deleteUserIssuesObservable(userIssues)
        }

        return Observable.just(true)
    }

    private fun deleteUserIssuesObservable(userIssues: List<IssueInformation>): Observable<Boolean> {
        // The ids are gathered into one list so that each delete receives them in a single call.
        return Observable.just(userIssues)
                .flatMapIterable { it }
                .filter { it.ownerType == 0 }
                .map { it.issueId }
                .toList()
                .flatMap { ids ->
                    newsstandsDatabaseRepository.deleteLibraryIssues(ids)
                    // The collected ids pass on to the SDK delete, whose result becomes the
                    // emitted value.
                    Observable.just(ids)
                }
                .flatMap { calnovoSdkInteractor.deleteIssues(it, true) }
    }
}
