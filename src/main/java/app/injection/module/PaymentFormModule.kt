/*
 * Dagger module that binds the payment form's date options, country and state list, and payment
 * profile country matcher to concrete classes, each under the PerActivity annotation;
 * PaymentFormCountryMatcherFactory reaches the matcher method by the JVM name fixed with JvmName.
 */
package app.injection.module

import app.domain.interactor.CountryMatchRepository
import app.domain.interactor.PaymentProfileCountryMatcher
import app.domain.interactor.PaymentProfileStoreImpl
import app.preferences.UserPreferencesStore
import app.resources.CalendarDateOptionsProvider
import app.resources.CountryStateProvider
import app.resources.DateOptionsProvider
import app.resources.LocaleCountryStateProvider
import app.service.CatalogService
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * What the payment information form needs besides PaymentModule: expiry dates, countries and
 * states, and the check of the payment profile's country against the store's countries.
 */
@Module
class PaymentFormModule {

    /**
     * JvmName gives this internal function a fixed JVM name ending in $app_release; the Java
     * factories call methods by such exact names, so renaming one side breaks the link.
     */
    @Provides
    @PerActivity
    @JvmName("provideDateOptions\$app_release")
    internal fun provideDateOptions(): DateOptionsProvider = CalendarDateOptionsProvider()

    @Provides
    @PerActivity
    @JvmName("provideCountryStates\$app_release")
    internal fun provideCountryStates(): CountryStateProvider = LocaleCountryStateProvider()

    /**
     * The store is built here from the same preferences store that is also passed directly, so the
     * matcher and its store share one UserPreferencesStore; any PaymentProfileStore bound
     * elsewhere is not used by this method.
     */
    @Provides
    @PerActivity
    @JvmName("providePaymentProfileMatchCountryInteractor\$app_release")
    internal fun providePaymentProfileMatchCountryInteractor(
        newsstandsApiRepository: CatalogService,
        userManagerRepository: UserPreferencesStore
    ): PaymentProfileCountryMatcher = CountryMatchRepository(
        newsstandsApiRepository,
        PaymentProfileStoreImpl(userManagerRepository),
        userManagerRepository
    )
}
