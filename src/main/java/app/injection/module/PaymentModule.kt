/*
 * Supplies the payment information screen's presenter and its interactors, all scoped per view,
 * around a view fixed when the module is constructed. The presenter gets that view back through
 * provideView. It also receives a payment-profile interactor, a regions interactor, a
 * card-expiration provider and configuration-based payment feature flags. The "projectId" integer
 * goes to both the presenter and the profile interactor.
 */
package app.injection.module

import app.config2.AppConfig
import app.data.source.UserDataSource
import app.domain.interactor.ConfigurationFeatureFlags
import app.domain.interactor.CreditCardExpirationProvider
import app.domain.interactor.ExpirationDateInteractorImpl
import app.domain.interactor.PaymentFeatureFlags
import app.domain.interactor.PaymentProfileCountryMatcher
import app.domain.interactor.PaymentProfileInteractor2
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.RegionsInteractor
import app.domain.interactor.RegionsInteractorImpl
import app.resources.CountryStateProvider
import app.resources.DateOptionsProvider
import app.service.PaymentService
import app.settings.presenter.PaymentInfoPresenter
import app.tracking.api.Tracker
import dagger.Module
import dagger.Provides
import cydenex.view.PaymentPresenter
import cydenex.view.PaymentView
import javax.inject.Named
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Module
class PaymentModule constructor(mView: PaymentView) {

    /**
     * Kept only to be returned by provideView. It is set at construction and never replaced, so
     * every request within one component gets this same view.
     */
    private val mView: PaymentView = mView

    /**
     * The view parameter resolves to provideView. The main-thread and IO schedulers are passed
     * last, in that order, after the project id.
     */
    @Provides
    @PerView
    internal fun providePresenter(
            view: PaymentView,
            paymentInfoInteractor: PaymentProfileInteractor2,
            regionsInteractor: RegionsInteractor,
            timeInteractor: CreditCardExpirationProvider,
            paymentMethodsInteractor: PaymentFeatureFlags,
            @Named("projectId") projectId: Int): PaymentPresenter {
        return PaymentInfoPresenter(view,
                paymentInfoInteractor,
                regionsInteractor,
                timeInteractor,
                paymentMethodsInteractor,
                projectId,
                AndroidSchedulers.mainThread(),
                Schedulers.io())
    }

    /**
     * Exposed only as the PaymentProfileInteractor2 interface. The PaymentProfileCountryMatcher it
     * needs is not provided in this module and must be bound elsewhere in the graph.
     */
    @Provides
    @PerView
    internal fun provideInteractor(
            commerceApiRepository: PaymentService,
            authenticationDatabaseRepository: UserDataSource,
            calnovoAnalyticsRepository: Tracker,
            paymentProfileMatchCountryInteractor: PaymentProfileCountryMatcher,
            @Named("projectId") projectId: Int): PaymentProfileInteractor2 {
        return PaymentProfileRepository(
                commerceApiRepository,
                authenticationDatabaseRepository,
                calnovoAnalyticsRepository,
                paymentProfileMatchCountryInteractor,
                projectId
        )
    }

    @Provides
    @PerView
    internal fun provideTimeInteractor(timeRepository: DateOptionsProvider): CreditCardExpirationProvider {
        return ExpirationDateInteractorImpl(timeRepository)
    }

    @Provides
    @PerView
    internal fun provideCountriesInteractor(regionsRepository: CountryStateProvider): RegionsInteractor {
        return RegionsInteractorImpl(regionsRepository)
    }

    /**
     * The payment feature flags are derived from AppConfig through ConfigurationFeatureFlags.
     */
    @Provides
    @PerView
    internal fun providePaymentMethodsInteractor(configurationRepository: AppConfig): PaymentFeatureFlags {
        return ConfigurationFeatureFlags(configurationRepository)
    }

    @Provides
    @PerView
    internal fun provideView(): PaymentView {
        return mView
    }

}
