/*
 * Dagger module that supplies a PaymentMatchCountryInteractor whose matcher behaviour comes from a
 * CountryMatchRepository, for PaymentMatchCountryInteractorFactory to call.
 */
package app.injection.module

import app.domain.interactor.CountryMatchRepository
import app.domain.interactor.PaymentMatchCountryInteractor
import app.domain.interactor.PaymentProfileCountryMatcher
import app.domain.interactor.PaymentProfileStore
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import dagger.Module
import dagger.Provides

/**
 * Checks the country of the user's payment profile against the store's countries, for an
 * activity screen (the splash screen).
 */
@Module
class PaymentMatchCountryInteractorModule {

    /**
     * Kotlin delegation with by forwards every PaymentProfileCountryMatcher member to one
     * CountryMatchRepository made together with the object; the empty body compiles only because
     * nothing abstract is left once the delegated members are counted. A new object and repository
     * are made on each call.
     */
    @Provides
    @JvmName("providePaymentMatchCountryInteractor\$app_release")
    internal fun providePaymentMatchCountryInteractor(
        newsstandsApiRepository: CatalogService,
        paymentInfoStorageInteractor: PaymentProfileStore,
        userManagerRepository: UserPreferencesStore
    ): PaymentMatchCountryInteractor = object : PaymentMatchCountryInteractor,
        PaymentProfileCountryMatcher by CountryMatchRepository(
            newsstandsApiRepository,
            paymentInfoStorageInteractor,
            userManagerRepository
        ) {}
}
