/*
 * Dagger factory that hands out a PaymentProfileCountryMatcher built by PaymentFormModule from a
 * catalog service and the user preferences store. get() forwards its stored module and two
 * providers to provideInstance, which pulls one value from each provider and passes them to the
 * proxy method, which calls the module method and turns a null result into an exception.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileCountryMatcher;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the payment profile country check through PaymentFormModule.
 */
public final class PaymentFormCountryMatcherFactory
		implements
		Factory<PaymentProfileCountryMatcher> {

	/**
	 * Kept as given, with no null check, so a null module fails only when get() calls into it.
	 */
	private final PaymentFormModule module;
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public PaymentFormCountryMatcherFactory(PaymentFormModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PaymentProfileCountryMatcher get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.userManagerRepositoryProvider);
	}

	public static PaymentFormCountryMatcherFactory create(PaymentFormModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new PaymentFormCountryMatcherFactory(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider);
	}

	/**
	 * Reads the catalog provider before the preferences provider, since Java evaluates arguments
	 * left to right; both are read again on every call, so nothing is cached in this class.
	 */
	public static PaymentProfileCountryMatcher provideInstance(PaymentFormModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvidePaymentProfileMatchCountryInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
	}

	public static PaymentProfileCountryMatcher proxyProvidePaymentProfileMatchCountryInteractor$app_release(PaymentFormModule instance, CatalogService newsstandsApiRepository, UserPreferencesStore userManagerRepository) {
		// Preconditions.checkNotNull throws NullPointerException with this message when the module
		// method returns null, so callers never receive null.
		return Preconditions.checkNotNull(instance.providePaymentProfileMatchCountryInteractor$app_release(newsstandsApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
