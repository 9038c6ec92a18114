/*
 * Produces the same CountryCurrencyProvider type from the same three dependencies as the
 * country-currency factory, but routes construction through PaymentSummaryModule. get() hands its
 * stored Providers to provideInstance. That method resolves them and calls the proxy, which
 * invokes the module and rejects a null result. Nothing is cached, so each get() builds through
 * the module again.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.source.CountryConsentDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import javax.inject.Provider;

public final class CurrencyInteractorFactory
		implements
		Factory<CountryCurrencyProvider> {

	/**
	 * The owning module's provideCountryCurrencyInteractor method does the construction. This
	 * factory adds only dependency resolution and the null check.
	 */
	private final PaymentSummaryModule module;
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider;

	public CurrencyInteractorFactory(PaymentSummaryModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
	}

	@Override
	public CountryCurrencyProvider get() {
		// Each call re-reads all three providers. Whether the values repeat between calls depends
		// on how those providers are scoped.
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.userManagerRepositoryProvider, this.projectConfigurationRepositoryProvider);
	}

	public static CurrencyInteractorFactory create(PaymentSummaryModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		return new CurrencyInteractorFactory(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyProvider provideInstance(PaymentSummaryModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// Arguments resolve in the order catalog service, preferences store, consent source. An
		// exception from an earlier provider skips the rest and the module call.
		return proxyProvideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
	}

	public static CountryCurrencyProvider proxyProvideCountryCurrencyInteractor$app_release(PaymentSummaryModule instance, CatalogService newsstandsApiRepository, UserPreferencesStore userManagerRepository, CountryConsentDataSource projectConfigurationRepository) {
		// Static, so code already holding resolved dependencies can call the module directly and
		// still get the non-null guarantee. A null return becomes a NullPointerException with this
		// message.
		return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
