/*
 * Supplies a LibraryIssuesLoader from HomeModule, resolving the same five dependencies as the
 * other loader factories here but through exactly typed providers with no wildcard bounds. get()
 * forwards the module and providers to provideInstance, which resolves each provider and calls the
 * proxy. The proxy has the module build the loader and rejects a null result. Unlike the
 * RestorePurchasesModule and LegacyMyLibraryModule versions, create does not check the module for
 * null.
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
 * Creates the home screen's library loader through HomeModule.
 */
public final class LibraryIssuesLoaderModule
		implements
		Factory<LibraryIssuesLoader> {

	/**
	 * This may be null if null was passed to create or the constructor. That shows up as a
	 * NullPointerException only when get() reaches the proxy's method call.
	 */
	private final HomeModule module;
	/**
	 * Typed exactly, so only a Provider<LibraryIssueSync> fits, not a provider declared for a
	 * subtype.
	 */
	private final Provider<LibraryIssueSync> libraryIssuesSyncDbInteractorProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<UserDataSource> authenticationDatabaseRepositoryProvider;

	public LibraryIssuesLoaderModule(HomeModule module, Provider<LibraryIssueSync> libraryIssuesSyncDbInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider) {
		this.module = module;
		this.libraryIssuesSyncDbInteractorProvider = libraryIssuesSyncDbInteractorProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
	}

	@Override
	public LibraryIssuesLoader get() {
		// Each call resolves the providers again and asks the module for a loader; no result is
		// stored on the factory.
		return provideInstance(this.module, this.libraryIssuesSyncDbInteractorProvider, this.newsstandsDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.authenticationDatabaseRepositoryProvider);
	}

	public static LibraryIssuesLoaderModule create(HomeModule module, Provider<LibraryIssueSync> libraryIssuesSyncDbInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider) {
		// The module is passed through unchecked, so a wiring mistake is not noticed until the
		// first get().
		return new LibraryIssuesLoaderModule(module, libraryIssuesSyncDbInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationDatabaseRepositoryProvider);
	}

	public static LibraryIssuesLoader provideInstance(HomeModule module, Provider<LibraryIssueSync> libraryIssuesSyncDbInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider) {
		// Resolves sync, database source, preferences, config and user source in that order, left
		// to right, before the module is called.
		return proxyProvideLibraryIssuesLoaderInteractor$app_release(module, libraryIssuesSyncDbInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get());
	}

	public static LibraryIssuesLoader proxyProvideLibraryIssuesLoaderInteractor$app_release(HomeModule instance, LibraryIssueSync libraryIssuesSyncDbInteractor, LibraryIssueDataSource newsstandsDatabaseRepository, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, UserDataSource authenticationDatabaseRepository) {
		// A null from the module becomes a NullPointerException with the fixed message.
		return Preconditions.checkNotNull(instance.provideLibraryIssuesLoaderInteractor$app_release(libraryIssuesSyncDbInteractor, newsstandsDatabaseRepository, userManagerRepository, configurationRepository, authenticationDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
