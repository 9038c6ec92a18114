package app.domain.interactor

import app.auth.roles.UserRoleConstants.UserRole
import app.cydenex.core.validation.CommonSignInInteractor
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.preferences.UserPreferencesStore
import app.remote.dto.AuthResult
import app.session.SessionManager
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.domain.model.mapping.AuthenticationDomainConverter
import rx.Observable

/**
 * Signs the app in as the account a sign-in call returned: the user row is stored, the reader SDK,
 * analytics and the session tracker get the user id, and the preferences remember the user, its
 * role and the sign-in method. The library rows of a different account signed in before are
 * dropped, so the library is fetched again for the new one.
 */
class CommonSignInInteractorImpl(
    private val authenticationDatabaseRepository: UserDataSource,
    private val userManagerRepository: UserPreferencesStore,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: Tracker,
    private val localyticsRepository: SessionManager
) : CommonSignInInteractor {

    override fun decorateSignInObservable(signInObservable: Observable<AuthResult>, signInType: String): Observable<Boolean> =
        signInObservable
            .flatMap { authResult -> dropOtherAccountLibrary(authResult.id).map { authResult } }
            .flatMap { authResult ->
                authenticationDatabaseRepository.insertUser(AuthenticationDomainConverter.convert(authResult))
                    .map { authResult.id }
            }
            .map { userId ->
                userManagerRepository.setUserId(userId)
                userManagerRepository.setTypeUserLogged(UserRole.USER)
                userManagerRepository.setAnalyticsSignInType(signInType)
                calnovoSdkInteractor.signIn(userId)
                calnovoAnalyticsRepository.setUserId(userId)
                localyticsRepository.login(userId)
                true
            }

    private fun dropOtherAccountLibrary(userId: Long): Observable<Boolean> {
        val previousUserId = userManagerRepository.getUserId()
        return if (previousUserId > 0 && previousUserId != userId) {
            newsstandsDatabaseRepository.deleteLibraryIssues()
        } else {
            Observable.just(true)
        }
    }
}
