/*
 * Supplies the thank-you screen's purchase tracker by routing each request through ThankYouModule.
 * get() hands the three stored providers to provideInstance, which pulls one value from each and
 * passes them on to the proxy. The proxy calls the module method and rejects a null result. The
 * factory keeps no instance of its own, so every get() builds a new tracker, and keeping one per
 * screen is left to whoever holds or wraps the factory. The static methods let a caller build a
 * tracker without a factory object.
 */
package app.injection.module;

import app.domain.interactor.PurchaseTracker;
import app.preferences.UserPreferencesStore;
import app.service.PaymentService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the purchase tracking of the thank-you screen through ThankYouModule on every get().
 */
public final class ThankYouInteractorFactory
		implements
		Factory<PurchaseTracker> {

	private final ThankYouModule module;
	/**
	 * The wildcard accepts a provider of any PaymentService subtype, and its value is fetched only
	 * when get() runs, not when the factory is built.
	 */
	private final Provider<? extends PaymentService> commerceApiRepositoryProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;

	public ThankYouInteractorFactory(ThankYouModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PurchaseTracker get() {
		return provideInstance(this.module, this.commerceApiRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.userManagerRepositoryProvider);
	}

	public static ThankYouInteractorFactory create(ThankYouModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// The module is checked here, so a null module fails when the factory is made instead of
		// on the first get(); the providers are stored unchecked.
		return new ThankYouInteractorFactory(Preconditions.checkNotNull(module), commerceApiRepositoryProvider, calnovoAnalyticsRepositoryProvider, userManagerRepositoryProvider);
	}

	public static PurchaseTracker provideInstance(ThankYouModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// Java evaluates arguments left to right, so the payment, tracker and preferences
		// providers are asked in that order, each once per call.
		return proxyProvideThankYouInteractor$app_release(module, commerceApiRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), userManagerRepositoryProvider.get());
	}

	public static PurchaseTracker proxyProvideThankYouInteractor$app_release(ThankYouModule instance, PaymentService commerceApiRepository, Tracker calnovoAnalyticsRepository, UserPreferencesStore userManagerRepository) {
		// Preconditions.checkNotNull throws NullPointerException with this message if the module
		// returns null; the Kotlin method's non-null return type already rules that out, so the
		// check guards the Java side.
		return Preconditions.checkNotNull(instance.provideThankYouInteractor$app_release(commerceApiRepository, calnovoAnalyticsRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
