/*
 * Supplies a PaymentProfileInteractor2 to Dagger from PaymentModule's
 * provideInteractor$app_release method, which takes a payment service, a user data source, a
 * tracker, a country matcher and a project id. The constructor only stores the module and the five
 * providers. get() routes them to provideInstance, which resolves each provider and hands the
 * values to the static proxy. The proxy makes the module call and rejects a null result with a
 * NullPointerException. The static create, provideInstance and proxy methods let code build or
 * call these steps without holding a factory instance.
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
 * Creates the payment profile interactor through PaymentModule.
 */
public final class PaymentProfileInteractorFactory
		implements
		Factory<PaymentProfileInteractor2> {

	private final PaymentModule module;
	private final Provider<PaymentService> commerceApiRepositoryProvider;
	private final Provider<UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider;
	/**
	 * The type is a boxed Integer because Provider needs an object type; the value passes through
	 * this class to the module with no unboxing and no null check.
	 */
	private final Provider<Integer> projectIdProvider;

	public PaymentProfileInteractorFactory(PaymentModule module, Provider<PaymentService> commerceApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<Integer> projectIdProvider) {
		this.module = module;
		this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.paymentProfileMatchCountryInteractorProvider = paymentProfileMatchCountryInteractorProvider;
		this.projectIdProvider = projectIdProvider;
	}

	@Override
	public PaymentProfileInteractor2 get() {
		// Every get() repeats the full resolution in provideInstance; this class keeps no instance
		// between calls.
		return provideInstance(this.module, this.commerceApiRepositoryProvider, this.authenticationDatabaseRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.paymentProfileMatchCountryInteractorProvider, this.projectIdProvider);
	}

	public static PaymentProfileInteractorFactory create(PaymentModule module, Provider<PaymentService> commerceApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<Integer> projectIdProvider) {
		return new PaymentProfileInteractorFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider, projectIdProvider);
	}

	public static PaymentProfileInteractor2 provideInstance(PaymentModule module, Provider<PaymentService> commerceApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<Integer> projectIdProvider) {
		// Java evaluates arguments left to right, so the providers are queried in parameter order.
		// If one of them throws, the remaining providers and the module call never run.
		return proxyProvideInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), projectIdProvider.get());
	}

	public static PaymentProfileInteractor2 proxyProvideInteractor$app_release(PaymentModule instance, PaymentService commerceApiRepository, UserDataSource authenticationDatabaseRepository, Tracker calnovoAnalyticsRepository, PaymentProfileCountryMatcher paymentProfileMatchCountryInteractor, Integer projectId) {
		// Only the module's result is null-checked; the arguments arrive exactly as the providers
		// returned them.
		return Preconditions.checkNotNull(instance.provideInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, paymentProfileMatchCountryInteractor, projectId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
