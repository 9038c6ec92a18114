/*
 * Builds, once per view component (@PerView), the two objects that decide all-you-can-read access.
 * Both rest on the user preference store and the reader SDK interactor. The checkout interactor
 * adds the issue access service. The access gate adds the connectivity repository. Consumers ask
 * only for the CheckoutInteractor and IssueAccessGate interfaces.
 */
package app.injection.module

import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.CheckoutInteractorImpl
import app.domain.interactor.IssueAccessGate
import app.domain.interactor.IssueAccessGateImpl
import app.preferences.UserPreferencesStore
import app.service.IssueAccessService
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import dagger.Module
import dagger.Provides

/**
 * All-you-can-read (AYCR) access: checking out an issue, and the offline window within which
 * checked-out issues may still be opened and downloaded.
 */
@Module
class AYCRModule {

    @Provides
    @PerView
    @JvmName("providesCheckoutInteractor\$app_release")
    internal fun providesCheckoutInteractor(
        entitlementApiRepository: IssueAccessService,
        userManagerRepository: UserPreferencesStore,
        calnovoSdkInteractor: CalnovoSdkInteractor
    ): CheckoutInteractor = CheckoutInteractorImpl(entitlementApiRepository, userManagerRepository, calnovoSdkInteractor)

    /**
     * Here connectivity takes the place that the issue access service has in the checkout
     * interactor.
     */
    @Provides
    @PerView
    @JvmName("provideAycrCommonInteractor\$app_release")
    internal fun provideAycrCommonInteractor(
        userManagerRepository: UserPreferencesStore,
        connectivityRepository: ConnectivityRepository,
        calnovoSdkInteractor: CalnovoSdkInteractor
    ): IssueAccessGate = IssueAccessGateImpl(userManagerRepository, connectivityRepository, calnovoSdkInteractor)
}
