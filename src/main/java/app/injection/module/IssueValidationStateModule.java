/*
 * Supplies IssueAccessRepository to Dagger by asking HomeModule's
 * provideIssueValidationStateInteractor$app_release for it, fed with nine dependencies. The
 * constructor only stores the module and the nine providers. get() forwards them to the static
 * provideInstance, which resolves every provider and hands the values to the static proxy method.
 * The proxy calls the module and rejects a null result. Nothing is cached here, so the module
 * method runs again on each get(), and any scoping comes from whatever wraps this factory. Because
 * create, provideInstance and the proxy are static, a caller can enter the same path with
 * providers, with resolved values, or through an instance.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.IssueAccessRepository;
import app.issue.mapping.IssueDetailMapper;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import app.service.IssueAccessService;
import app.service.SubscriptionService;
import app.store.GooglePlayBillingSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the home screen's issue access check through HomeModule (HomeComponent's binding; IssueValidationStateInteractorFactory serves the other screens).
 */
public final class IssueValidationStateModule
		implements
		Factory<IssueAccessRepository> {

	/**
	 * Stored without a null check, here and in create, so a null module surfaces only as a
	 * NullPointerException when get() calls the provide method on it.
	 */
	private final HomeModule module;
	/**
	 * Each of these providers is read anew on every get(). Whether it returns a fresh or a shared
	 * object is decided by its own binding, not by this class.
	 */
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<IssueAccessService> entitlementApiRepositoryProvider;
	private final Provider<SubscriptionService> fulfillmentApiRepositoryProvider;
	private final Provider<GooglePlayBillingSource> googleIapRepositoryProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	/**
	 * The providers are typed exactly, without ? extends, so a Provider declared for a subclass of
	 * one of these types does not fit.
	 */
	private final Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider;
	private final Provider<IssueDetailMapper> issueMapperProvider;

	public IssueValidationStateModule(HomeModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<IssueAccessService> entitlementApiRepositoryProvider, Provider<SubscriptionService> fulfillmentApiRepositoryProvider, Provider<GooglePlayBillingSource> googleIapRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<IssueDetailMapper> issueMapperProvider) {
		this.module = module;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
		this.fulfillmentApiRepositoryProvider = fulfillmentApiRepositoryProvider;
		this.googleIapRepositoryProvider = googleIapRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
		this.issueMapperProvider = issueMapperProvider;
	}

	/**
	 * Routes through the static provideInstance with the stored fields, so instance and static
	 * callers take one path.
	 */
	@Override
	public IssueAccessRepository get() {
		return provideInstance(this.module, this.configurationRepositoryProvider, this.userManagerRepositoryProvider, this.entitlementApiRepositoryProvider, this.fulfillmentApiRepositoryProvider, this.googleIapRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.newsstandsApiRepositoryProvider, this.countryCurrencyInteractorProvider, this.issueMapperProvider);
	}

	/**
	 * Checks none of its arguments; a null provider fails only when provideInstance calls get() on
	 * it.
	 */
	public static IssueValidationStateModule create(HomeModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<IssueAccessService> entitlementApiRepositoryProvider, Provider<SubscriptionService> fulfillmentApiRepositoryProvider, Provider<GooglePlayBillingSource> googleIapRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<IssueDetailMapper> issueMapperProvider) {
		return new IssueValidationStateModule(module, configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, countryCurrencyInteractorProvider, issueMapperProvider);
	}

	/**
	 * Java evaluates the arguments left to right, so the providers are resolved in the listed
	 * order before the module runs. If one throws, the later providers are not read and the module
	 * method is never called.
	 */
	public static IssueAccessRepository provideInstance(HomeModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<IssueAccessService> entitlementApiRepositoryProvider, Provider<SubscriptionService> fulfillmentApiRepositoryProvider, Provider<GooglePlayBillingSource> googleIapRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<IssueDetailMapper> issueMapperProvider) {
		return proxyProvideIssueValidationStateInteractor$app_release(module, configurationRepositoryProvider.get(), userManagerRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), fulfillmentApiRepositoryProvider.get(), googleIapRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), issueMapperProvider.get());
	}

	/**
	 * Takes already-resolved values, so a caller holding the instances can skip the providers.
	 * Preconditions.checkNotNull throws NullPointerException with the message shown when the
	 * module returns null, so null never reaches an injection site.
	 */
	public static IssueAccessRepository proxyProvideIssueValidationStateInteractor$app_release(HomeModule instance, AppConfig configurationRepository, UserPreferencesStore userManagerRepository, IssueAccessService entitlementApiRepository, SubscriptionService fulfillmentApiRepository, GooglePlayBillingSource googleIapRepository, LibraryIssueDataSource newsstandsDatabaseRepository, CatalogService newsstandsApiRepository, CountryCurrencyProvider countryCurrencyInteractor, IssueDetailMapper issueMapper) {
		return Preconditions.checkNotNull(instance.provideIssueValidationStateInteractor$app_release(configurationRepository, userManagerRepository, entitlementApiRepository, fulfillmentApiRepository, googleIapRepository, newsstandsDatabaseRepository, newsstandsApiRepository, countryCurrencyInteractor, issueMapper), "Cannot return null from a non-@Nullable @Provides method");
	}
}
