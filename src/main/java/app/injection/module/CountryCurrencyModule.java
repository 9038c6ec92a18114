/*
 * Resolves a catalog service, user preferences and country consent data, and passes them to
 * SubscriptionModesDialogModule, which returns the CountryCurrencyProvider. Each get() runs
 * provideInstance, which reads the three Providers in parameter order. It then runs the proxy
 * method, which calls the module and turns a null result into a NullPointerException. The factory
 * keeps no instance between calls.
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
 * Builds the country and currency provider through SubscriptionModesDialogModule on every get().
 */
public final class CountryCurrencyModule
		implements
		Factory<CountryCurrencyProvider> {

	/**
	 * This module is invoked on every get(). create guarantees it is non-null.
	 */
	private final SubscriptionModesDialogModule module;
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	/**
	 * Consent data is the last of the three values handed to the module, after the catalog service
	 * and the preferences.
	 */
	private final Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider;

	public CountryCurrencyModule(SubscriptionModesDialogModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
	}

	@Override
	public CountryCurrencyProvider get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.userManagerRepositoryProvider, this.projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyModule create(SubscriptionModesDialogModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// A null module throws here, at creation. Null providers are not caught until get() calls
		// them.
		return new CountryCurrencyModule(Preconditions.checkNotNull(module), newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyProvider provideInstance(SubscriptionModesDialogModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// Providers are called left to right, so if the catalog provider throws, preferences and
		// consent data are never requested and the module is not reached.
		return proxyProvideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
	}

	public static CountryCurrencyProvider proxyProvideCountryCurrencyInteractor$app_release(SubscriptionModesDialogModule instance, CatalogService newsstandsApiRepository, UserPreferencesStore userManagerRepository, CountryConsentDataSource projectConfigurationRepository) {
		// Passing resolved values lets callers that already hold them build the provider directly.
		// A null from the module is rejected with this message.
		return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
