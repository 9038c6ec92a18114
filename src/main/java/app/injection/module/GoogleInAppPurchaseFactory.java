/*
 * Produces a PurchaseRestorer by resolving five dependencies from their providers and handing them
 * to RestorePurchasesModule. Unlike the other factories here, create() checks the module for null
 * up front, so a missing module fails when the factory is built rather than on the first get().
 * The public constructor does no such check. The providers are typed with ? extends, so providers
 * of subtypes can be passed without casts.
 */
package app.injection.module;

import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.PurchaseRestorer;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.service.PaymentService;
import app.store.GooglePlayBillingSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the Google Play purchase restorer through RestorePurchasesModule on every get(), from the
 * country and currency, the account backend, the Play purchase history, the stored user and the
 * commerce backend.
 */
public final class GoogleInAppPurchaseFactory
		implements
		Factory<PurchaseRestorer> {

	/**
	 * Used only to call its provide method. It is non-null when the factory comes from create(),
	 * but not necessarily when the constructor is called directly.
	 */
	private final RestorePurchasesModule module;
	/**
	 * The provider fields are stored as given and read only inside get(), so a null provider
	 * surfaces as a NullPointerException at the first get() rather than here.
	 */
	private final Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider;
	private final Provider<? extends AccountService> authenticationApiRepositoryProvider;
	private final Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends PaymentService> commerceApiRepositoryProvider;

	public GoogleInAppPurchaseFactory(RestorePurchasesModule module, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends AccountService> authenticationApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends PaymentService> commerceApiRepositoryProvider) {
		this.module = module;
		this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
		this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
		this.googleIapRepositoryProvider = googleIapRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
	}

	@Override
	public PurchaseRestorer get() {
		return provideInstance(this.module, this.countryCurrencyInteractorProvider, this.authenticationApiRepositoryProvider, this.googleIapRepositoryProvider, this.userManagerRepositoryProvider, this.commerceApiRepositoryProvider);
	}

	public static GoogleInAppPurchaseFactory create(RestorePurchasesModule module, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends AccountService> authenticationApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends PaymentService> commerceApiRepositoryProvider) {
		// Preconditions.checkNotNull throws NullPointerException here for a null module. The five
		// providers are not checked.
		return new GoogleInAppPurchaseFactory(Preconditions.checkNotNull(module), countryCurrencyInteractorProvider, authenticationApiRepositoryProvider, googleIapRepositoryProvider, userManagerRepositoryProvider, commerceApiRepositoryProvider);
	}

	public static PurchaseRestorer provideInstance(RestorePurchasesModule module, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends AccountService> authenticationApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends PaymentService> commerceApiRepositoryProvider) {
		// Java evaluates arguments left to right, so the providers are asked in this order:
		// country and currency, account, Play billing, user preferences, payments. If one throws,
		// the later ones are not called and no restorer is built.
		return proxyProvideGoogleInAppPurchaseInteractor$app_release(module, countryCurrencyInteractorProvider.get(), authenticationApiRepositoryProvider.get(), googleIapRepositoryProvider.get(), userManagerRepositoryProvider.get(), commerceApiRepositoryProvider.get());
	}

	public static PurchaseRestorer proxyProvideGoogleInAppPurchaseInteractor$app_release(RestorePurchasesModule instance, CountryCurrencyProvider countryCurrencyInteractor, AccountService authenticationApiRepository, GooglePlayBillingSource googleIapRepository, UserPreferencesStore userManagerRepository, PaymentService commerceApiRepository) {
		// The name called here must match the JVM name under which the module exposes
		// provideGoogleInAppPurchaseInteractor. A null restorer is rejected with a
		// NullPointerException carrying the message given.
		return Preconditions.checkNotNull(instance.provideGoogleInAppPurchaseInteractor$app_release(countryCurrencyInteractor, authenticationApiRepository, googleIapRepository, userManagerRepository, commerceApiRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
