/*
 * Produces a GuestUserEntitlementsMerger by resolving five dependencies and passing them to
 * GuestUserMigrationModule, which builds a GuestUserMigrationInteractorImpl. Unlike
 * GoogleInAppPurchaseFactory, create() does not check the module for null, so a null module fails
 * only at the first get(), when the module method is invoked. This class holds nothing between
 * calls, so each get() asks every provider and the module again.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.tracking.api.Tracker;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the merge of a guest's entitlements into the signed-in account.
 */
public final class GuestUserMigrationInteractorFactory
		implements
		Factory<GuestUserEntitlementsMerger> {

	/**
	 * GuestUserMigrationModule has no state of its own, so any instance of it gives the same
	 * result.
	 */
	private final GuestUserMigrationModule module;
	/**
	 * Each provider is asked once per get(). Whether the same store, config or tracker is reused
	 * across calls depends on the provider passed in, not on this factory.
	 */
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<AccountService> authenticationApiRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider;

	public GuestUserMigrationInteractorFactory(GuestUserMigrationModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<AccountService> authenticationApiRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.contentOwnerMigrationRepositoryProvider = contentOwnerMigrationRepositoryProvider;
	}

	@Override
	public GuestUserEntitlementsMerger get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.authenticationApiRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.contentOwnerMigrationRepositoryProvider);
	}

	public static GuestUserMigrationInteractorFactory create(GuestUserMigrationModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<AccountService> authenticationApiRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider) {
		return new GuestUserMigrationInteractorFactory(module, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationApiRepositoryProvider, calnovoAnalyticsRepositoryProvider, contentOwnerMigrationRepositoryProvider);
	}

	public static GuestUserEntitlementsMerger provideInstance(GuestUserMigrationModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<AccountService> authenticationApiRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider) {
		// Arguments are evaluated left to right, so the user store is resolved first and the
		// content owner migration repository last. An exception from any provider stops the chain
		// before the merger is built.
		return proxyProvideGuestUserMigrationInteractor$app_release(module, userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), authenticationApiRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), contentOwnerMigrationRepositoryProvider.get());
	}

	public static GuestUserEntitlementsMerger proxyProvideGuestUserMigrationInteractor$app_release(GuestUserMigrationModule instance, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, AccountService authenticationApiRepository, Tracker calnovoAnalyticsRepository, ContentOwnerMigrationRepository contentOwnerMigrationRepository) {
		// The method name must match the @JvmName on provideGuestUserMigrationInteractor in the
		// module, so renaming either side breaks this call. A null result raises a
		// NullPointerException with the message shown.
		return Preconditions.checkNotNull(instance.provideGuestUserMigrationInteractor$app_release(userManagerRepository, configurationRepository, authenticationApiRepository, calnovoAnalyticsRepository, contentOwnerMigrationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
