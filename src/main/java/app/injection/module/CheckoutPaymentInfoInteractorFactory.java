/*
 * Produces the PaymentProfileInteractor2 used at checkout from a PaymentService, a UserDataSource,
 * a Tracker, a PaymentProfileCountryMatcher and an Integer project id. The matcher is the type
 * CheckoutMatchCountryInteractorFactory produces. The result type is itself an input of
 * CheckoutPresenterFactory. All five values are resolved from providers at call time and forwarded
 * to PurchaseConfirmationModule's providePaymentInfoInteractor$app_release.
 */
package app.injection.module;

import app.data.source.UserDataSource;
import app.domain.interactor.PaymentProfileCountryMatcher;
import app.domain.interactor.PaymentProfileInteractor2;
import app.service.PaymentService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the payment profile interactor through PurchaseConfirmationModule on every get().
 */
public final class CheckoutPaymentInfoInteractorFactory
		implements
		Factory<PaymentProfileInteractor2> {

	private final PurchaseConfirmationModule module;
	private final Provider<? extends PaymentService> commerceApiRepositoryProvider;
	private final Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	/**
	 * Resolved on every get(), so this class does not reuse a matcher from one interactor for the
	 * next.
	 */
	private final Provider<? extends PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider;
	/**
	 * Held as Provider<? extends Integer>, so the id arrives boxed and is forwarded as an Integer.
	 * No null check is applied to it in this class.
	 */
	private final Provider<? extends Integer> projectIdProvider;

	public CheckoutPaymentInfoInteractorFactory(PurchaseConfirmationModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<? extends Integer> projectIdProvider) {
		this.module = module;
		this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.paymentProfileMatchCountryInteractorProvider = paymentProfileMatchCountryInteractorProvider;
		this.projectIdProvider = projectIdProvider;
	}

	@Override
	public PaymentProfileInteractor2 get() {
		return provideInstance(this.module, this.commerceApiRepositoryProvider, this.authenticationDatabaseRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.paymentProfileMatchCountryInteractorProvider, this.projectIdProvider);
	}

	public static CheckoutPaymentInfoInteractorFactory create(PurchaseConfirmationModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<? extends Integer> projectIdProvider) {
		// The six arguments are stored in the order create receives them; only the module is
		// verified non-null.
		return new CheckoutPaymentInfoInteractorFactory(Preconditions.checkNotNull(module), commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider, projectIdProvider);
	}

	public static PaymentProfileInteractor2 provideInstance(PurchaseConfirmationModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<? extends Integer> projectIdProvider) {
		// Provider calls run left to right: payment service, user data source, tracker, matcher,
		// project id. If any throws, the later ones are skipped and no interactor is built.
		return proxyProvidePaymentInfoInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), projectIdProvider.get());
	}

	public static PaymentProfileInteractor2 proxyProvidePaymentInfoInteractor$app_release(PurchaseConfirmationModule instance, PaymentService commerceApiRepository, UserDataSource authenticationDatabaseRepository, Tracker calnovoAnalyticsRepository, PaymentProfileCountryMatcher paymentProfileMatchCountryInteractor, Integer projectId) {
		// The project id is forwarded as the last argument. The module's return must be non-null,
		// or a NullPointerException with this message is thrown.
		return Preconditions.checkNotNull(instance.providePaymentInfoInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, paymentProfileMatchCountryInteractor, projectId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
