package app.injection.module

import app.application.App
import app.cydenex.core.validation.CommonSignInInteractor
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CommonSignInInteractorImpl
import app.preferences.UserPreferencesStore
import app.session.SessionManager
import app.tracking.api.Tracker
import dagger.Module
import dagger.Provides

/**
 * What every sign-in screen's graph needs once the account is known: the common sign-in steps
 * and the analytics label of its sign-in method.
 */
@Module
abstract class SignInModule {

    /**
     * Analytics label of the sign-in method of the screens this module serves.
     */
    protected abstract val signInType: String

    @Provides
    @JvmName("provideSignInType\$app_release")
    internal fun provideSignInType(app: App): String = signInType

    @Provides
    @JvmName("provideCommonSignInInteractor\$app_release")
    internal fun provideCommonSignInInteractor(
        authenticationDatabaseRepository: UserDataSource,
        userManagerRepository: UserPreferencesStore,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: Tracker,
        localyticsRepository: SessionManager
    ): CommonSignInInteractor = CommonSignInInteractorImpl(
        authenticationDatabaseRepository,
        userManagerRepository,
        newsstandsDatabaseRepository,
        calnovoSdkInteractor,
        calnovoAnalyticsRepository,
        localyticsRepository
    )

    companion object {
        const val SIGN_IN_TYPE_EMAIL = "Email"
        const val SIGN_IN_TYPE_FACEBOOK = "Facebook"
        const val SIGN_IN_TYPE_GIGYA = "Gigya"
        const val SIGN_IN_TYPE_FH = "FH"
        const val SIGN_IN_TYPE_AUTH0 = "Auth0"
    }
}
