/*
 * Combines a catalog service, user preferences and country consent data into a
 * CountryCurrencyProvider through HomeModule. get() goes through provideInstance, which queries
 * the three Providers in order. It then reaches the proxy method, which calls the module and
 * throws NullPointerException on null. The module is called again on every get().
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
 * Creates the home screen's country and currency provider through HomeModule.
 */
public final class CountryCurrencyModule2
		implements
		Factory<CountryCurrencyProvider> {

	private final HomeModule module;
	/**
	 * These providers take exact types without wildcards, so a Provider of a subtype cannot be
	 * passed in directly, unlike in the other country currency factories here.
	 */
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider;

	public CountryCurrencyModule2(HomeModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
	}

	@Override
	public CountryCurrencyProvider get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.userManagerRepositoryProvider, this.projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyModule2 create(HomeModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// HomeModule is not null-checked here. A null module surfaces as a NullPointerException
		// inside the proxy method at the first get().
		return new CountryCurrencyModule2(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyProvider provideInstance(HomeModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// Evaluation order is catalog, preferences, then consent data. A failure in an earlier
		// provider skips the later ones and the module call.
		return proxyProvideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
	}

	public static CountryCurrencyProvider proxyProvideCountryCurrencyInteractor$app_release(HomeModule instance, CatalogService newsstandsApiRepository, UserPreferencesStore userManagerRepository, CountryConsentDataSource projectConfigurationRepository) {
		return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
