/*
 * Supplies IssueAccessRepository to Dagger from SubscriptionModesDialogModule's
 * provideIssueValidationStateInteractor$app_release, fed with nine dependencies. get() passes the
 * module and the nine stored providers to the static provideInstance, which resolves each provider
 * and calls the static proxy method. The proxy invokes the module and refuses a null result. No
 * instance is kept, so the module method runs on each get(). It follows the same path as
 * IssueValidationStateModule, but on a different module type, with wildcard-typed providers and a
 * null check of the module in create.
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
 * Builds the issue validation state interactor through SubscriptionModesDialogModule on every get().
 */
public final class IssueValidationStateModule2
		implements
		Factory<IssueAccessRepository> {

	/**
	 * Receives every provide call. create guarantees it is non-null, but the public constructor
	 * stores whatever it is given.
	 */
	private final SubscriptionModesDialogModule module;
	/**
	 * The ? extends bound lets a provider declared for a subclass of AppConfig be passed, and its
	 * get() result is still used as an AppConfig. The same holds for the other eight providers.
	 */
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends IssueAccessService> entitlementApiRepositoryProvider;
	private final Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider;
	private final Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider;
	/**
	 * Resolved last on each get(), so the mapper is obtained after the other eight dependencies.
	 */
	private final Provider<? extends IssueDetailMapper> issueMapperProvider;

	/**
	 * Assigns its ten arguments unchecked, so callers that bypass create also bypass the module
	 * null check.
	 */
	public IssueValidationStateModule2(SubscriptionModesDialogModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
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
	 * Delegates to the static provideInstance with the stored fields; nothing from a previous call
	 * is reused.
	 */
	@Override
	public IssueAccessRepository get() {
		return provideInstance(this.module, this.configurationRepositoryProvider, this.userManagerRepositoryProvider, this.entitlementApiRepositoryProvider, this.fulfillmentApiRepositoryProvider, this.googleIapRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.newsstandsApiRepositoryProvider, this.countryCurrencyInteractorProvider, this.issueMapperProvider);
	}

	/**
	 * Preconditions.checkNotNull(module) throws NullPointerException at wiring time rather than on
	 * the first get(). The nine providers are not checked and fail only when read.
	 */
	public static IssueValidationStateModule2 create(SubscriptionModesDialogModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
		return new IssueValidationStateModule2(Preconditions.checkNotNull(module), configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, countryCurrencyInteractorProvider, issueMapperProvider);
	}

	/**
	 * Arguments are evaluated left to right, so the providers are read in the listed order before
	 * the module call. A provider that throws stops the ones after it, and the module method is
	 * never reached.
	 */
	public static IssueAccessRepository provideInstance(SubscriptionModesDialogModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
		return proxyProvideIssueValidationStateInteractor$app_release(module, configurationRepositoryProvider.get(), userManagerRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), fulfillmentApiRepositoryProvider.get(), googleIapRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), issueMapperProvider.get());
	}

	/**
	 * Takes resolved values, letting a caller that already holds them skip the providers. A null
	 * from the module becomes a NullPointerException carrying the message shown, so no injection
	 * site receives null.
	 */
	public static IssueAccessRepository proxyProvideIssueValidationStateInteractor$app_release(SubscriptionModesDialogModule instance, AppConfig configurationRepository, UserPreferencesStore userManagerRepository, IssueAccessService entitlementApiRepository, SubscriptionService fulfillmentApiRepository, GooglePlayBillingSource googleIapRepository, LibraryIssueDataSource newsstandsDatabaseRepository, CatalogService newsstandsApiRepository, CountryCurrencyProvider countryCurrencyInteractor, IssueDetailMapper issueMapper) {
		return Preconditions.checkNotNull(instance.provideIssueValidationStateInteractor$app_release(configurationRepository, userManagerRepository, entitlementApiRepository, fulfillmentApiRepository, googleIapRepository, newsstandsDatabaseRepository, newsstandsApiRepository, countryCurrencyInteractor, issueMapper), "Cannot return null from a non-@Nullable @Provides method");
	}
}
