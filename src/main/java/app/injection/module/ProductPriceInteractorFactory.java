/*
 * Builds a ProductPriceRepository through FreeTrialModule's
 * provideProductPriceInteractor$app_release from four dependencies: the country and currency
 * provider, the local issue data source, the catalog service and the user preferences store. get()
 * passes the module and providers to provideInstance, which resolves each provider once per call
 * in that order and hands the values to the proxy method. The proxy calls the module and turns a
 * null result into a NullPointerException.
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.ProductPriceRepository;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the product price repository through FreeTrialModule on every get().
 */
public final class ProductPriceInteractorFactory
		implements
		Factory<ProductPriceRepository> {

	/**
	 * The module is the only input create null-checks; the constructor stores it as given.
	 */
	private final FreeTrialModule module;
	private final Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;

	public ProductPriceInteractorFactory(FreeTrialModule module, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public ProductPriceRepository get() {
		// Each call re-resolves all four providers; this factory caches no repository instance.
		return provideInstance(this.module, this.countryCurrencyInteractorProvider, this.newsstandsDatabaseRepositoryProvider, this.newsstandsApiRepositoryProvider, this.userManagerRepositoryProvider);
	}

	public static ProductPriceInteractorFactory create(FreeTrialModule module, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		return new ProductPriceInteractorFactory(Preconditions.checkNotNull(module), countryCurrencyInteractorProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, userManagerRepositoryProvider);
	}

	public static ProductPriceRepository provideInstance(FreeTrialModule module, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// Argument order here must match the proxy's parameters, with the database source before
		// the API service; swapping those two would not compile because LibraryIssueDataSource and
		// CatalogService are different types.
		return proxyProvideProductPriceInteractor$app_release(module, countryCurrencyInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
	}

	/**
	 * Accepts resolved values directly, so callers holding concrete instances can reach the module
	 * method without providers.
	 */
	public static ProductPriceRepository proxyProvideProductPriceInteractor$app_release(FreeTrialModule instance, CountryCurrencyProvider countryCurrencyInteractor, LibraryIssueDataSource newsstandsDatabaseRepository, CatalogService newsstandsApiRepository, UserPreferencesStore userManagerRepository) {
		// Enforces the non-@Nullable contract: a null repository from the module throws here
		// instead of reaching injection targets.
		return Preconditions.checkNotNull(instance.provideProductPriceInteractor$app_release(countryCurrencyInteractor, newsstandsDatabaseRepository, newsstandsApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
