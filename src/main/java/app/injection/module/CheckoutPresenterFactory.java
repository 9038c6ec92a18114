/*
 * Builds the checkout PaymentView from eleven collaborators that PurchaseConfirmationModule's
 * providePresenter$app_release takes. These are a PaymentMethodView plus repositories,
 * interactors, configuration, navigation, tracking, region and coroutine services. Several inputs
 * match types produced by the other checkout factories: PaymentProfileInteractor2 by
 * CheckoutPaymentInfoInteractorFactory, ProductPriceRepository by
 * CheckoutProductPriceInteractorFactory and ErrorReporter by CheckoutErrorLogFactory. Each get()
 * resolves every provider once, in parameter order, and hands the values to the module, which must
 * return non-null.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.PaymentProfileInteractor2;
import app.domain.interactor.PaymentRepository;
import app.domain.interactor.ProductPriceRepository;
import app.issue.detail.view.PaymentMethodView;
import app.issue.detail.view.PaymentView;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.resources.CountryStateProvider;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the checkout presenter through PurchaseConfirmationModule on every get(), with the
 * purchase confirmation screen as its view.
 */
public final class CheckoutPresenterFactory
		implements
		Factory<PaymentView> {

	private final PurchaseConfirmationModule module;
	/**
	 * The view is supplied through a Provider like every other dependency. Each new presenter gets
	 * whatever view this provider returns when get() runs.
	 */
	private final Provider<? extends PaymentMethodView> viewProvider;
	private final Provider<? extends PaymentRepository> purchaseInteractorProvider;
	private final Provider<? extends PaymentProfileInteractor2> paymentInfoInteractorProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends ProductPriceRepository> productPriceInteractorProvider;
	/**
	 * Accepts any ErrorReporter provider. CheckoutErrorLogFactory, which yields that type from the
	 * same module class, is one possible source.
	 */
	private final Provider<? extends ErrorReporter> errorLogRepositoryProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends CountryStateProvider> regionsRepositoryProvider;
	/**
	 * The coroutine dispatchers are resolved last, after all other providers, and passed as the
	 * module's final argument.
	 */
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * Parameters appear in the same order here, in create, in provideInstance and in the module
	 * call. That order is the only thing that pairs each provider with its module argument, so any
	 * edit must keep all four lists aligned.
	 */
	public CheckoutPresenterFactory(PurchaseConfirmationModule module, Provider<? extends PaymentMethodView> viewProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends ProductPriceRepository> productPriceInteractorProvider, Provider<? extends ErrorReporter> errorLogRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CountryStateProvider> regionsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.purchaseInteractorProvider = purchaseInteractorProvider;
		this.paymentInfoInteractorProvider = paymentInfoInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.productPriceInteractorProvider = productPriceInteractorProvider;
		this.errorLogRepositoryProvider = errorLogRepositoryProvider;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.regionsRepositoryProvider = regionsRepositoryProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public PaymentView get() {
		// get() only forwards its fields, so the static provideInstance can build a presenter from
		// providers without creating a factory.
		return provideInstance(this.module, this.viewProvider, this.purchaseInteractorProvider, this.paymentInfoInteractorProvider, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.productPriceInteractorProvider, this.errorLogRepositoryProvider, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider, this.regionsRepositoryProvider, this.coroutineDispatchersProvider);
	}

	public static CheckoutPresenterFactory create(PurchaseConfirmationModule module, Provider<? extends PaymentMethodView> viewProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends ProductPriceRepository> productPriceInteractorProvider, Provider<? extends ErrorReporter> errorLogRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CountryStateProvider> regionsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Only the module is checked. With eleven providers, a null one is found only when get()
		// reaches it, after the providers before it have already run.
		return new CheckoutPresenterFactory(Preconditions.checkNotNull(module), viewProvider, purchaseInteractorProvider, paymentInfoInteractorProvider, userManagerRepositoryProvider, configurationRepositoryProvider, productPriceInteractorProvider, errorLogRepositoryProvider, navigatorProvider, calnovoAnalyticsRepositoryProvider, regionsRepositoryProvider, coroutineDispatchersProvider);
	}

	public static PaymentView provideInstance(PurchaseConfirmationModule module, Provider<? extends PaymentMethodView> viewProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends ProductPriceRepository> productPriceInteractorProvider, Provider<? extends ErrorReporter> errorLogRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CountryStateProvider> regionsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Eleven provider calls happen per get(), left to right from view to coroutine
		// dispatchers. An exception in any stops the rest, and no presenter is built.
		return proxyProvidePresenter$app_release(module, viewProvider.get(), purchaseInteractorProvider.get(), paymentInfoInteractorProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), productPriceInteractorProvider.get(), errorLogRepositoryProvider.get(), navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), regionsRepositoryProvider.get(), coroutineDispatchersProvider.get());
	}

	public static PaymentView proxyProvidePresenter$app_release(PurchaseConfirmationModule instance, PaymentMethodView view, PaymentRepository purchaseInteractor, PaymentProfileInteractor2 paymentInfoInteractor, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, ProductPriceRepository productPriceInteractor, ErrorReporter errorLogRepository, Navigator navigator, Tracker calnovoAnalyticsRepository, CountryStateProvider regionsRepository, CoroutineDispatchers coroutineDispatchers) {
		// The module's result is typed PaymentView while its view argument is a PaymentMethodView.
		// A null result is rejected with a NullPointerException carrying the message below.
		return Preconditions.checkNotNull(instance.providePresenter$app_release(view, purchaseInteractor, paymentInfoInteractor, userManagerRepository, configurationRepository, productPriceInteractor, errorLogRepository, navigator, calnovoAnalyticsRepository, regionsRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
