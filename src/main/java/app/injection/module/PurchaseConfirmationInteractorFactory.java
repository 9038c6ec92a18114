/*
 * Builds a PaymentRepository through IssueListModule's
 * provideInteractorPurchaseConfirmationInteractor$app_release from twelve inputs: ten services and
 * data sources followed by two Integer values. get() passes the module and the twelve providers to
 * provideInstance, which resolves every provider in declaration order and hands the values to the
 * proxy method. The proxy unboxes the two Integer values into int parameters, calls the module and
 * null-checks the returned repository. Because each get() re-resolves all providers, this factory
 * holds no instance of its own.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.PaymentRepository;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import app.service.CountryRestrictionService;
import app.service.IssueAccessService;
import app.service.PaymentService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the purchase interactor through IssueListModule on every get(). projectId and applicationId are matched by position.
 */
public final class PurchaseConfirmationInteractorFactory
		implements
		Factory<PaymentRepository> {

	/**
	 * The module's method assembles the repository; it is the only argument create checks for
	 * null.
	 */
	private final IssueListModule module;
	/**
	 * Ten object providers follow, in the same order as the module method's parameters;
	 * provideInstance and the proxy both depend on that order.
	 */
	private final Provider<? extends PaymentService> commerceApiRepositoryProvider;
	private final Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	/**
	 * The entitlement and catalog API providers have distinct types (IssueAccessService and
	 * CountryRestrictionService), so misordering them would fail to compile, unlike the two
	 * Integer providers.
	 */
	private final Provider<? extends IssueAccessService> entitlementApiRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider;
	private final Provider<? extends CountryRestrictionService> catalogApiRepositoryProvider;
	/**
	 * The country and currency provider is resolved just before the two IDs.
	 */
	private final Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider;
	/**
	 * Two providers of the same type Integer, so the compiler cannot catch a swap between them
	 * anywhere along the chain; for example, if the component binds projectId to 12 and
	 * applicationId to 34 but the arguments are exchanged in provideInstance, the module receives
	 * projectId 34 and applicationId 12.
	 */
	private final Provider<? extends Integer> projectIdProvider;
	/**
	 * Declared with a wildcard bound even though Integer is final, so in practice this holds a
	 * Provider<Integer>.
	 */
	private final Provider<? extends Integer> applicationIdProvider;

	/**
	 * The constructor performs no checks; use create when the module must be validated up front.
	 */
	public PurchaseConfirmationInteractorFactory(IssueListModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<? extends CountryRestrictionService> catalogApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends Integer> projectIdProvider, Provider<? extends Integer> applicationIdProvider) {
		this.module = module;
		this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
		this.catalogApiRepositoryProvider = catalogApiRepositoryProvider;
		this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
		this.projectIdProvider = projectIdProvider;
		this.applicationIdProvider = applicationIdProvider;
	}

	@Override
	public PaymentRepository get() {
		// Forwards all thirteen stored references unchanged; no resolution happens until
		// provideInstance.
		return provideInstance(this.module, this.commerceApiRepositoryProvider, this.authenticationDatabaseRepositoryProvider, this.newsstandsApiRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.entitlementApiRepositoryProvider, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.projectConfigurationRepositoryProvider, this.catalogApiRepositoryProvider, this.countryCurrencyInteractorProvider, this.projectIdProvider, this.applicationIdProvider);
	}

	public static PurchaseConfirmationInteractorFactory create(IssueListModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<? extends CountryRestrictionService> catalogApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends Integer> projectIdProvider, Provider<? extends Integer> applicationIdProvider) {
		// A null provider is stored as given and only fails once provideInstance calls get() on
		// it.
		return new PurchaseConfirmationInteractorFactory(Preconditions.checkNotNull(module), commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, catalogApiRepositoryProvider, countryCurrencyInteractorProvider, projectIdProvider, applicationIdProvider);
	}

	public static PaymentRepository provideInstance(IssueListModule module, Provider<? extends PaymentService> commerceApiRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<? extends CountryRestrictionService> catalogApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends Integer> projectIdProvider, Provider<? extends Integer> applicationIdProvider) {
		// Arguments are evaluated left to right, so the commerce provider is resolved first and
		// the application ID provider last; an exception from any provider stops the rest, and the
		// module is not called. The two ID providers return Integer here, and the values are
		// unboxed when passed to the int parameters of the proxy.
		return proxyProvideInteractorPurchaseConfirmationInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), catalogApiRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), projectIdProvider.get(), applicationIdProvider.get());
	}

	/**
	 * The int parameters mean a null Integer from either ID provider throws NullPointerException
	 * during unboxing at the call site, before the module runs.
	 */
	public static PaymentRepository proxyProvideInteractorPurchaseConfirmationInteractor$app_release(IssueListModule instance, PaymentService commerceApiRepository, UserDataSource authenticationDatabaseRepository, CatalogService newsstandsApiRepository, LibraryIssueDataSource newsstandsDatabaseRepository, IssueAccessService entitlementApiRepository, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, CountryConsentDataSource projectConfigurationRepository, CountryRestrictionService catalogApiRepository, CountryCurrencyProvider countryCurrencyInteractor, int projectId, int applicationId) {
		// The module also takes the IDs as plain ints; a null repository it returns is turned into
		// a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideInteractorPurchaseConfirmationInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, newsstandsApiRepository, newsstandsDatabaseRepository, entitlementApiRepository, userManagerRepository, configurationRepository, projectConfigurationRepository, catalogApiRepository, countryCurrencyInteractor, projectId, applicationId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
