/*
 * Builds an OnboardingStatus by collecting fourteen dependencies from providers and handing them
 * to SplashModule. The factory stores the module and the fourteen providers untouched. get()
 * delegates to provideInstance, which resolves each provider once in declaration order and passes
 * the values positionally to proxyProvideSplashInteractor$app_release, which calls the module and
 * rejects a null result. The dependencies span catalog, account and version services, local data
 * sources, the CalnovoSdkInteractor and Tracker, preferences, app configuration, payment and
 * resource helpers, the guest entitlements merger, device information and an Integer project id.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.device.DeviceInfo;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.domain.interactor.OnboardingStatus;
import app.domain.interactor.PaymentMatchCountryInteractor;
import app.preferences.UserPreferencesStore;
import app.resources.ResourceProvider;
import app.service.AccountService;
import app.service.CatalogService;
import app.service.CoreVersionService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the splash screen's start-up interactor through SplashModule.
 */
public final class SplashInteractorFactory
		implements
		Factory<OnboardingStatus> {

	/**
	 * The module whose provide method constructs the result; every other field is a provider of
	 * one of its fourteen inputs, listed in the same order as that method's parameters.
	 */
	private final SplashModule module;
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<AccountService> authenticationApiRepositoryProvider;
	private final Provider<CoreVersionService> settingsApiRepositoryProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider;
	private final Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider;
	private final Provider<ResourceProvider> resourcesRepositoryProvider;
	private final Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider;
	private final Provider<DeviceInfo> appInformationRepositoryProvider;
	/**
	 * The project id comes as a boxed Integer and is passed on as an Integer object. Nothing in
	 * this factory checks it for null, because only the module's return value is checked.
	 */
	private final Provider<Integer> projectIdProvider;

	/**
	 * Plain field assignment in parameter order; no provider is read or checked, so a null
	 * provider only fails with a NullPointerException later, when get() calls it.
	 */
	public SplashInteractorFactory(SplashModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<AccountService> authenticationApiRepositoryProvider, Provider<CoreVersionService> settingsApiRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider, Provider<DeviceInfo> appInformationRepositoryProvider, Provider<Integer> projectIdProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
		this.settingsApiRepositoryProvider = settingsApiRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
		this.paymentMatchCountryInteractorProvider = paymentMatchCountryInteractorProvider;
		this.resourcesRepositoryProvider = resourcesRepositoryProvider;
		this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
		this.appInformationRepositoryProvider = appInformationRepositoryProvider;
		this.projectIdProvider = projectIdProvider;
	}

	/**
	 * Each call resolves all fourteen providers again and asks the module again; nothing from
	 * earlier calls is cached here.
	 */
	@Override
	public OnboardingStatus get() {
		// Passes the stored module and providers unchanged; this is the only place the instance
		// state is used.
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.authenticationApiRepositoryProvider, this.settingsApiRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoSdkInteractorProvider, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.projectConfigurationRepositoryProvider, this.paymentMatchCountryInteractorProvider, this.resourcesRepositoryProvider, this.guestUserMigrationInteractorProvider, this.appInformationRepositoryProvider, this.projectIdProvider);
	}

	/**
	 * Static equivalent of the constructor, taking the same fifteen arguments in the same order.
	 */
	public static SplashInteractorFactory create(SplashModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<AccountService> authenticationApiRepositoryProvider, Provider<CoreVersionService> settingsApiRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider, Provider<DeviceInfo> appInformationRepositoryProvider, Provider<Integer> projectIdProvider) {
		return new SplashInteractorFactory(module, newsstandsApiRepositoryProvider, authenticationApiRepositoryProvider, settingsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, userManagerRepositoryProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, projectConfigurationRepositoryProvider, paymentMatchCountryInteractorProvider, resourcesRepositoryProvider, guestUserMigrationInteractorProvider, appInformationRepositoryProvider, projectIdProvider);
	}

	public static OnboardingStatus provideInstance(SplashModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<AccountService> authenticationApiRepositoryProvider, Provider<CoreVersionService> settingsApiRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider, Provider<DeviceInfo> appInformationRepositoryProvider, Provider<Integer> projectIdProvider) {
		// Java evaluates these arguments left to right, so the providers are queried from the
		// CatalogService through to the Integer project id. An exception from any one of them
		// leaves the rest unread and the module uncalled. To add a dependency, put it at the same
		// position in the fields, the constructor, create, get(), this call and the proxy method,
		// then in the module.
		return proxyProvideSplashInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), authenticationApiRepositoryProvider.get(), settingsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), paymentMatchCountryInteractorProvider.get(), resourcesRepositoryProvider.get(), guestUserMigrationInteractorProvider.get(), appInformationRepositoryProvider.get(), projectIdProvider.get());
	}

	/**
	 * Takes already resolved values, so it can be called directly with instances, bypassing the
	 * providers; the parameter order mirrors the module method's.
	 */
	public static OnboardingStatus proxyProvideSplashInteractor$app_release(SplashModule instance, CatalogService newsstandsApiRepository, AccountService authenticationApiRepository, CoreVersionService settingsApiRepository, LibraryIssueDataSource newsstandsDatabaseRepository, CalnovoSdkInteractor calnovoSdkInteractor, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, Tracker calnovoAnalyticsRepository, CountryConsentDataSource projectConfigurationRepository, PaymentMatchCountryInteractor paymentMatchCountryInteractor, ResourceProvider resourcesRepository, GuestUserEntitlementsMerger guestUserMigrationInteractor, DeviceInfo appInformationRepository, Integer projectId) {
		// The result of SplashModule's provide method must be non-null; otherwise checkNotNull
		// throws a NullPointerException with this message, so callers of get() never see null.
		return Preconditions.checkNotNull(instance.provideSplashInteractor$app_release(newsstandsApiRepository, authenticationApiRepository, settingsApiRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, userManagerRepository, configurationRepository, calnovoAnalyticsRepository, projectConfigurationRepository, paymentMatchCountryInteractor, resourcesRepository, guestUserMigrationInteractor, appInformationRepository, projectId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
