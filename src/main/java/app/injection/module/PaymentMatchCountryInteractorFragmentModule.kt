/*
 * Dagger module that builds the payment profile country matcher as a CountryMatchRepository over
 * an injected catalog service, PaymentProfileStore and preferences store, for
 * PaymentMatchCountryInteractorFactory2 to call.
 */
package app.injection.module

import app.domain.interactor.CountryMatchRepository
import app.domain.interactor.PaymentProfileCountryMatcher
import app.domain.interactor.PaymentProfileStore
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import dagger.Module
import dagger.Provides

/**
 * Checks the country of the user's payment profile against the store's countries.
 */
@Module
class PaymentMatchCountryInteractorFragmentModule {

    /**
     * No scope annotation, so each request creates a new CountryMatchRepository; the JvmName must
     * match the name the Java factory calls.
     */
    @Provides
    @JvmName("providePaymentProfileMatchCountryInteractor\$app_release")
    internal fun providePaymentProfileMatchCountryInteractor(
        newsstandsApiRepository: CatalogService,
        paymentInfoStorageInteractor: PaymentProfileStore,
        userManagerRepository: UserPreferencesStore
    ): PaymentProfileCountryMatcher = CountryMatchRepository(
        newsstandsApiRepository,
        paymentInfoStorageInteractor,
        userManagerRepository
    )
}
