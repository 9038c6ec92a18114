/*
 * Resolves a catalog service, user preferences and country consent data, then asks IssueListModule
 * to combine them into a CountryCurrencyProvider. get() delegates to provideInstance, which reads
 * the three Providers in order. It then calls the proxy method, which calls the module and refuses
 * null. Nothing is cached, so every get() yields whatever the module returns at that moment.
 */
package app.injection.module;

import app.data.source.CountryConsentDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the country currency interactor through IssueListModule on every get().
 */
public final class CountryCurrencyInteractorFactory2
		implements
		Factory<CountryCurrencyProvider> {

	private final IssueListModule module;
	/**
	 * The wildcard providers accept a Provider of any subtype of the declared service.
	 */
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider;

	public CountryCurrencyInteractorFactory2(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
	}

	@Override
	public CountryCurrencyProvider get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.userManagerRepositoryProvider, this.projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyInteractorFactory2 create(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// The module is null-checked at creation, but the three providers are not. A null provider
		// fails only at get().
		return new CountryCurrencyInteractorFactory2(Preconditions.checkNotNull(module), newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyProvider provideInstance(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// Left-to-right evaluation queries the catalog provider first, then preferences, then
		// consent data. The module is called only after all three have returned.
		return proxyProvideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
	}

	public static CountryCurrencyProvider proxyProvideCountryCurrencyInteractor$app_release(IssueListModule instance, CatalogService newsstandsApiRepository, UserPreferencesStore userManagerRepository, CountryConsentDataSource projectConfigurationRepository) {
		// The three values reach the module in the order they were resolved. A null result throws
		// with this message.
		return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
