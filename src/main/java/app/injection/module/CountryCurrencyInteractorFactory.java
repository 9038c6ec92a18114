/*
 * Builds a CountryCurrencyProvider by resolving three dependencies, a catalog service, a user
 * preferences store and a country consent data source, and handing them to
 * CountryCurrencyInteractorModule. Control runs from get() to provideInstance(), which unwraps the
 * stored Providers, and then to the proxy method, which calls the module and rejects a null
 * result. The only state is the four final references set once in the constructor.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.domain.interactor.CountryCurrencyProvider;
import app.data.source.CountryConsentDataSource;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import javax.inject.Provider;

/**
 * Supplies a CountryCurrencyProvider by delegating to CountryCurrencyInteractorModule. Nothing is cached in
 * this class, so every get() calls the module's provide method again.
 */
public final class CountryCurrencyInteractorFactory
		implements
		Factory<CountryCurrencyProvider> {

	/**
	 * The module that actually constructs the provider. It is not null-checked here, so a null
	 * module fails only when get() reaches the proxy, as a NullPointerException.
	 */
	private final CountryCurrencyInteractorModule module;
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider;

	public CountryCurrencyInteractorFactory(CountryCurrencyInteractorModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
	}

	@Override
	public CountryCurrencyProvider get() {
		// Passes the stored references to the static path, so instance callers and static callers
		// share one construction route.
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.userManagerRepositoryProvider, this.projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyInteractorFactory create(CountryCurrencyInteractorModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		return new CountryCurrencyInteractorFactory(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
	}

	public static CountryCurrencyProvider provideInstance(CountryCurrencyInteractorModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider) {
		// Java evaluates these arguments left to right, so the catalog service is requested first
		// and the preferences store and consent source after it. If one provider throws, the later
		// ones are never asked and the module is not called.
		return proxyProvideCountryCurrencyInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
	}

	public static CountryCurrencyProvider proxyProvideCountryCurrencyInteractor$app_release(CountryCurrencyInteractorModule instance, CatalogService newsstandsApiRepository, UserPreferencesStore userManagerRepository, CountryConsentDataSource projectConfigurationRepository) {
		// Dagger's checkNotNull throws a NullPointerException carrying this message when the
		// module returns null, so get() never hands out null.
		return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor$app_release(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
