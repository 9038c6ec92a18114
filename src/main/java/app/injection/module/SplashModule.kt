/*
 * Supplies the splash screen's objects to Dagger: the view passed into the module's constructor, a
 * SplashInteractorImpl exposed as OnboardingStatus, and a SplashPresenterImpl. The presenter
 * provider asks the graph for SplashView and OnboardingStatus. Dagger therefore resolves the other
 * two providers here first and wires that same view object into the presenter. All three providers
 * carry @PerActivity.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.device.DeviceInfo
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.GuestUserEntitlementsMerger
import app.domain.interactor.OnboardingStatus
import app.domain.interactor.PaymentMatchCountryInteractor
import app.domain.interactor.SplashInteractorImpl
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.resources.ResourceProvider
import app.service.AccountService
import app.service.CatalogService
import app.service.CoreVersionService
import app.splash.presenter.SplashPresenter
import app.splash.presenter.SplashPresenterImpl
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * The splash screen's view, its start-up interactor and its presenter.
 */
@Module
class SplashModule(private val view: SplashView) {

    @Provides
    @PerActivity
    @JvmName("provideView\$app_release")
    internal fun provideView(): SplashView = view

    /**
     * Dagger fills these parameters by type, so their order here is free. They reach
     * SplashInteractorImpl by position, though, and the call must stay in its constructor's order.
     * projectId arrives as a plain Int from the graph.
     */
    @Provides
    @PerActivity
    @JvmName("provideSplashInteractor\$app_release")
    internal fun provideSplashInteractor(
        newsstandsApiRepository: CatalogService,
        authenticationApiRepository: AccountService,
        settingsApiRepository: CoreVersionService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        calnovoAnalyticsRepository: Tracker,
        projectConfigurationRepository: CountryConsentDataSource,
        paymentMatchCountryInteractor: PaymentMatchCountryInteractor,
        resourcesRepository: ResourceProvider,
        guestUserMigrationInteractor: GuestUserEntitlementsMerger,
        appInformationRepository: DeviceInfo,
        projectId: Int
    ): OnboardingStatus = SplashInteractorImpl(
        newsstandsApiRepository,
        authenticationApiRepository,
        settingsApiRepository,
        newsstandsDatabaseRepository,
        calnovoSdkInteractor,
        userManagerRepository,
        configurationRepository,
        calnovoAnalyticsRepository,
        projectConfigurationRepository,
        paymentMatchCountryInteractor,
        resourcesRepository,
        guestUserMigrationInteractor,
        appInformationRepository,
        projectId
    )

    /**
     * The view and splashInteractor are the results of provideView and provideSplashInteractor
     * above. The navigator and coroutineDispatchers come from elsewhere in the graph.
     */
    @Provides
    @PerActivity
    @JvmName("provideSplashPresenter\$app_release")
    internal fun provideSplashPresenter(
        view: SplashView,
        splashInteractor: OnboardingStatus,
        navigator: Navigator,
        coroutineDispatchers: CoroutineDispatchers
    ): SplashPresenter = SplashPresenterImpl(view, splashInteractor, navigator, coroutineDispatchers)
}
