/*
 * Builds a chain from the project id and a Context: a DatabaseHelper, then a
 * DatabaseRepositoryImpl over it, then a ContentOwnerMigrationRepositoryImpl over that. The merger
 * receives that repository together with the user store, the config, the account service and the
 * tracker. None of the providers carries a scope, so by Dagger's rules each injection builds new
 * instances along the chain.
 */
package app.injection.module

import android.content.Context
import app.config2.AppConfig
import app.domain.interactor.GuestUserEntitlementsMerger
import app.domain.interactor.GuestUserMigrationInteractorImpl
import app.preferences.UserPreferencesStore
import app.service.AccountService
import app.tracking.api.Tracker
import com.calnovo.sdk.data.database.ContentOwnerMigrationRepositoryImpl
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.database.DatabaseRepositoryImpl
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import dagger.Module
import dagger.Provides

/**
 * Moves a guest's entitlements and the content kept on the device to the account signed in.
 */
@Module
class GuestUserMigrationModule {

    /**
     * The Int is taken from the graph with no qualifier. It is passed second to DatabaseHelper,
     * although it is the first parameter here.
     */
    @Provides
    @JvmName("provideSdkDatabaseHelper\$app_release")
    internal fun provideSdkDatabaseHelper(projectId: Int, context: Context): DatabaseHelper =
        DatabaseHelper(context, projectId)

    @Provides
    @JvmName("providesSDKDatabaseRepository\$app_release")
    internal fun providesSDKDatabaseRepository(databaseHelper: DatabaseHelper): DatabaseRepository =
        DatabaseRepositoryImpl(databaseHelper)

    @Provides
    @JvmName("providesOwnerMigrationRepository\$app_release")
    internal fun providesOwnerMigrationRepository(databaseRepository: DatabaseRepository): ContentOwnerMigrationRepository =
        ContentOwnerMigrationRepositoryImpl(databaseRepository)

    @Provides
    @JvmName("provideGuestUserMigrationInteractor\$app_release")
    internal fun provideGuestUserMigrationInteractor(
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        authenticationApiRepository: AccountService,
        calnovoAnalyticsRepository: Tracker,
        contentOwnerMigrationRepository: ContentOwnerMigrationRepository
    ): GuestUserEntitlementsMerger = GuestUserMigrationInteractorImpl(
        userManagerRepository,
        configurationRepository,
        authenticationApiRepository,
        calnovoAnalyticsRepository,
        contentOwnerMigrationRepository
    )
}
