/*
 * Supplies a LibraryIssuesInteractor by resolving a LibraryIssuesLoader, LibraryIssueDataSource,
 * UserPreferencesStore and Tracker and passing them to RestorePurchasesModule's sync interactor
 * method. It consumes a LibraryIssuesLoader, the type the loader factories in this package
 * produce. Building this interactor therefore first resolves a loader through whatever provider is
 * supplied. Control runs from get() to provideInstance to the proxy, and the module's result is
 * null-checked. No instance is kept between calls.
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.LibraryIssuesLoader;
import app.preferences.UserPreferencesStore;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the library interactor whose sync flag a restore resets, through RestorePurchasesModule on
 * every get().
 */
public final class LibrarySyncFactory
		implements
		Factory<LibraryIssuesInteractor> {

	/**
	 * create makes this non-null; the constructor does no check.
	 */
	private final RestorePurchasesModule module;
	/**
	 * Resolved first on each call. Any work its provider does to build a loader happens before the
	 * other three dependencies are resolved.
	 */
	private final Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;

	public LibrarySyncFactory(RestorePurchasesModule module, Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.libraryIssuesLoaderInteractorProvider = libraryIssuesLoaderInteractorProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public LibraryIssuesInteractor get() {
		// Each call repeats the full resolution, including a new request to the loader provider.
		return provideInstance(this.module, this.libraryIssuesLoaderInteractorProvider, this.newsstandsDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static LibrarySyncFactory create(RestorePurchasesModule module, Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// A null module throws a NullPointerException here rather than during get().
		return new LibrarySyncFactory(Preconditions.checkNotNull(module), libraryIssuesLoaderInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static LibraryIssuesInteractor provideInstance(RestorePurchasesModule module, Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// Arguments resolve left to right: loader, database source, preferences, then tracker. An
		// exception stops the chain before the module is reached.
		return proxyProvideLibrarySyncInteractor$app_release(module, libraryIssuesLoaderInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static LibraryIssuesInteractor proxyProvideLibrarySyncInteractor$app_release(RestorePurchasesModule instance, LibraryIssuesLoader libraryIssuesLoaderInteractor, LibraryIssueDataSource newsstandsDatabaseRepository, UserPreferencesStore userManagerRepository, Tracker calnovoAnalyticsRepository) {
		// checkNotNull turns a null from the module into a NullPointerException with the fixed
		// message.
		return Preconditions.checkNotNull(instance.provideLibrarySyncInteractor$app_release(libraryIssuesLoaderInteractor, newsstandsDatabaseRepository, userManagerRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
