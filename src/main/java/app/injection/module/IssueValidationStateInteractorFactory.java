/*
 * Builds the issue validation state interactor from nine providers, using a provide method taken
 * from one of two modules. Each create overload binds the given module's provide method, as a
 * method reference, to the private interface. After that, the rest of the class does not depend on
 * which module the method came from. get() reads the nine providers once per call in declaration
 * order, passes their values to the bound method and null-checks the result. Nothing is cached, so
 * each get() asks the module again. There is no static provideInstance path here, so callers go
 * through create and get().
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
 * Builds the issue validation state interactor on every get(), through the provide method of the
 * module it was created with: FreeTrialModule or PaymentSummaryModule, which declare the same
 * binding.
 */
public final class IssueValidationStateInteractorFactory
		implements
		Factory<IssueAccessRepository> {

	/**
	 * The provide method shared by the modules this factory serves.
	 */
	private interface IssueValidationStateBinding {
		/**
		 * A module method can be bound to this signature only if it accepts these nine values in
		 * this order and returns an IssueAccessRepository or a subtype. Changing this signature
		 * can stop both create overloads from compiling.
		 */
		IssueAccessRepository provideIssueValidationStateInteractor(AppConfig configurationRepository, UserPreferencesStore userManagerRepository, IssueAccessService entitlementApiRepository, SubscriptionService fulfillmentApiRepository, GooglePlayBillingSource googleIapRepository, LibraryIssueDataSource newsstandsDatabaseRepository, CatalogService newsstandsApiRepository, CountryCurrencyProvider countryCurrencyInteractor, IssueDetailMapper issueMapper);
	}

	/**
	 * Holds the bound method reference rather than a module object; the module instance is
	 * captured inside the reference.
	 */
	private final IssueValidationStateBinding module;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends IssueAccessService> entitlementApiRepositoryProvider;
	private final Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider;
	private final Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider;
	/**
	 * Each of these providers is read on every get() and its value passed positionally; none is
	 * read at creation.
	 */
	private final Provider<? extends IssueDetailMapper> issueMapperProvider;

	/**
	 * The constructor is private, so the only way in is a create overload, which checks the module
	 * for null before binding it.
	 */
	private IssueValidationStateInteractorFactory(IssueValidationStateBinding module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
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

	@Override
	public IssueAccessRepository get() {
		// Arguments are evaluated left to right, so the providers are read from the configuration
		// through to the mapper. If one throws, the later providers are not read and the module is
		// not called. A null result becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideIssueValidationStateInteractor(configurationRepositoryProvider.get(), userManagerRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), fulfillmentApiRepositoryProvider.get(), googleIapRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), issueMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static IssueValidationStateInteractorFactory create(FreeTrialModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
		// The null check runs before the method reference is formed, so a null FreeTrialModule
		// fails here at creation. The reference captures that module instance for every later
		// get().
		return new IssueValidationStateInteractorFactory(Preconditions.checkNotNull(module)::provideIssueValidationStateInteractor$app_release, configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, countryCurrencyInteractorProvider, issueMapperProvider);
	}

	public static IssueValidationStateInteractorFactory create(PaymentSummaryModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends SubscriptionService> fulfillmentApiRepositoryProvider, Provider<? extends GooglePlayBillingSource> googleIapRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
		// Works like the FreeTrialModule overload but binds PaymentSummaryModule's method. The
		// static type of the module argument decides which overload is chosen.
		return new IssueValidationStateInteractorFactory(Preconditions.checkNotNull(module)::provideIssueValidationStateInteractor$app_release, configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, countryCurrencyInteractorProvider, issueMapperProvider);
	}
}
