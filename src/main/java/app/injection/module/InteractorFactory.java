/*
 * Builds the payment summary interactor by reading four providers and passing their values to
 * PaymentSummaryModule's interactor method. get() forwards to the static provideInstance, which
 * calls each provider once per call and then hands the values to the null-checking proxy. The
 * providers are read in this order: payment service, user data source, tracker, project id.
 * Nothing is cached here, so each get() asks the module again.
 */
package app.injection.module;

import app.data.source.UserDataSource;
import app.domain.interactor.PaymentInformationRepository;
import app.service.PaymentService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the payment summary interactor through PaymentSummaryModule.
 */
public final class InteractorFactory
		implements
		Factory<PaymentInformationRepository> {

	private final PaymentSummaryModule module;
	private final Provider<PaymentService> commerceApiRepositoryProvider;
	private final Provider<UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	/**
	 * Supplies the project id as a boxed Integer, read again on every get() like the other
	 * providers.
	 */
	private final Provider<Integer> projectIdProvider;

	public InteractorFactory(PaymentSummaryModule module, Provider<PaymentService> commerceApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<Integer> projectIdProvider) {
		this.module = module;
		this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.projectIdProvider = projectIdProvider;
	}

	@Override
	public PaymentInformationRepository get() {
		return provideInstance(this.module, this.commerceApiRepositoryProvider, this.authenticationDatabaseRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.projectIdProvider);
	}

	public static InteractorFactory create(PaymentSummaryModule module, Provider<PaymentService> commerceApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<Integer> projectIdProvider) {
		// Stores the module and the providers as given; no provider is read until get().
		return new InteractorFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, projectIdProvider);
	}

	public static PaymentInformationRepository provideInstance(PaymentSummaryModule module, Provider<PaymentService> commerceApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<Integer> projectIdProvider) {
		// Providers are read left to right as the arguments are evaluated. If one throws, the
		// later ones are not read and the module is not called.
		return proxyProvideInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), projectIdProvider.get());
	}

	public static PaymentInformationRepository proxyProvideInteractor$app_release(PaymentSummaryModule instance, PaymentService commerceApiRepository, UserDataSource authenticationDatabaseRepository, Tracker calnovoAnalyticsRepository, Integer projectId) {
		// Rejects a null result with a NullPointerException carrying this message, so a caller of
		// get() receives either a non-null interactor or an exception.
		return Preconditions.checkNotNull(instance.provideInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, projectId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
