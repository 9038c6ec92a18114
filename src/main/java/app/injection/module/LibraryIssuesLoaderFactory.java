/*
 * Supplies a LibraryIssuesLoader by resolving a LibraryIssueSync, LibraryIssueDataSource,
 * UserPreferencesStore, AppConfig and UserDataSource and passing them to RestorePurchasesModule's
 * loader method. Control runs from get() through the static provideInstance, which resolves the
 * providers, to the proxy method, which calls the module and rejects a null result. The factory
 * holds only the module and the providers. Each get() therefore runs the full chain again and
 * returns whatever the module builds that time.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.LibraryIssueSync;
import app.domain.interactor.LibraryIssuesLoader;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the library issues loader through RestorePurchasesModule on every get().
 */
public final class LibraryIssuesLoaderFactory
		implements
		Factory<LibraryIssuesLoader> {

	/**
	 * This is guaranteed non-null only when the factory comes from create; the public constructor
	 * stores the argument as given.
	 */
	private final RestorePurchasesModule module;
	/**
	 * The wildcard bounds let a provider typed to a subtype be passed in; its result is used only
	 * as the declared supertype.
	 */
	private final Provider<? extends LibraryIssueSync> libraryIssuesSyncDbInteractorProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider;

	public LibraryIssuesLoaderFactory(RestorePurchasesModule module, Provider<? extends LibraryIssueSync> libraryIssuesSyncDbInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider) {
		this.module = module;
		this.libraryIssuesSyncDbInteractorProvider = libraryIssuesSyncDbInteractorProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
	}

	@Override
	public LibraryIssuesLoader get() {
		// Nothing changes state here. Two calls may yield distinct loaders, depending on the
		// module and on how each provider is scoped.
		return provideInstance(this.module, this.libraryIssuesSyncDbInteractorProvider, this.newsstandsDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.authenticationDatabaseRepositoryProvider);
	}

	public static LibraryIssuesLoaderFactory create(RestorePurchasesModule module, Provider<? extends LibraryIssueSync> libraryIssuesSyncDbInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider) {
		// Checks the module at construction, so a missing module throws a NullPointerException
		// when the factory is made, not on the first get().
		return new LibraryIssuesLoaderFactory(Preconditions.checkNotNull(module), libraryIssuesSyncDbInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationDatabaseRepositoryProvider);
	}

	public static LibraryIssuesLoader provideInstance(RestorePurchasesModule module, Provider<? extends LibraryIssueSync> libraryIssuesSyncDbInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends UserDataSource> authenticationDatabaseRepositoryProvider) {
		// The providers are resolved in declaration order, sync first and user data source last,
		// before the module runs. An exception from any of them aborts the call.
		return proxyProvideLibraryIssuesLoaderInteractor$app_release(module, libraryIssuesSyncDbInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get());
	}

	public static LibraryIssuesLoader proxyProvideLibraryIssuesLoaderInteractor$app_release(RestorePurchasesModule instance, LibraryIssueSync libraryIssuesSyncDbInteractor, LibraryIssueDataSource newsstandsDatabaseRepository, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, UserDataSource authenticationDatabaseRepository) {
		// checkNotNull throws a NullPointerException carrying the fixed message if the module
		// returns null, so callers of get() never receive null.
		return Preconditions.checkNotNull(instance.provideLibraryIssuesLoaderInteractor$app_release(libraryIssuesSyncDbInteractor, newsstandsDatabaseRepository, userManagerRepository, configurationRepository, authenticationDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
