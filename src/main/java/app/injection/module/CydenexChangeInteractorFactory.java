/*
 * Resolves five dependencies and asks InternationalStoresModule to build a CydenexRepository from
 * them. get() calls provideInstance, which reads each Provider in parameter order. It then calls
 * the proxy method, which invokes the module and turns a null result into a NullPointerException.
 * No instance is kept, so each get() reaches the module again, and whether the result is shared
 * depends on the module.
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.CydenexRepository;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the store change interactor through InternationalStoresModule.
 */
public final class CydenexChangeInteractorFactory
		implements
		Factory<CydenexRepository> {

	/**
	 * create passes this module on without a null check, so a null module is only noticed at
	 * get().
	 */
	private final InternationalStoresModule module;
	/**
	 * Providers are declared without wildcards, so each must supply exactly its declared type.
	 */
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	/**
	 * The preferences provider is last in this signature, while it comes earlier in the other
	 * factories here. Callers must follow this order, and the proxy passes preferences to the
	 * module as the fifth argument.
	 */
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	/**
	 * No argument is checked. A null provider throws when provideInstance calls it.
	 */
	public CydenexChangeInteractorFactory(InternationalStoresModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public CydenexRepository get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoSdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.userManagerRepositoryProvider);
	}

	public static CydenexChangeInteractorFactory create(InternationalStoresModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new CydenexChangeInteractorFactory(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, userManagerRepositoryProvider);
	}

	public static CydenexRepository provideInstance(InternationalStoresModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		// Arguments are evaluated left to right: catalog service, issue database, SDK interactor,
		// tracker, then preferences. An exception from any of them stops the chain before the
		// module is called.
		return proxyProvideCydenexChangeInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), userManagerRepositoryProvider.get());
	}

	public static CydenexRepository proxyProvideCydenexChangeInteractor$app_release(InternationalStoresModule instance, CatalogService newsstandsApiRepository, LibraryIssueDataSource newsstandsDatabaseRepository, CalnovoSdkInteractor calnovoSdkInteractor, Tracker calnovoAnalyticsRepository, UserPreferencesStore userManagerRepository) {
		// The module must return non-null, because its method is not marked nullable. Otherwise
		// this throws with the given message.
		return Preconditions.checkNotNull(instance.provideCydenexChangeInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
