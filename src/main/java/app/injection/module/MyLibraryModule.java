/*
 * Wraps HomeModule's interactor method as a Dagger Factory. get() passes the module and four
 * providers to provideInstance, which fetches the loader, preference store, tracker and data
 * source in that order. The proxy then hands them to the module and refuses a null result. Nothing
 * is stored between calls, so each get() yields whatever the module returns for freshly fetched
 * dependencies.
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
 * Creates the home screen's library interactor through HomeModule.
 */
public final class MyLibraryModule
		implements
		Factory<LibraryIssuesInteractor> {

	/**
	 * create stores this without a null check. A null HomeModule only fails, with a
	 * NullPointerException, when get() reaches the module call after all four providers have run.
	 */
	private final HomeModule module;
	/**
	 * Unlike the wildcard providers of the LegacyMyLibraryModule factories, these fields accept
	 * only a Provider of exactly these types.
	 */
	private final Provider<LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;

	public MyLibraryModule(HomeModule module, Provider<LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		this.module = module;
		this.libraryIssuesLoaderInteractorProvider = libraryIssuesLoaderInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
	}

	@Override
	public LibraryIssuesInteractor get() {
		return provideInstance(this.module, this.libraryIssuesLoaderInteractorProvider, this.userManagerRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.newsstandsDatabaseRepositoryProvider);
	}

	public static MyLibraryModule create(HomeModule module, Provider<LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		return new MyLibraryModule(module, libraryIssuesLoaderInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, newsstandsDatabaseRepositoryProvider);
	}

	public static LibraryIssuesInteractor provideInstance(HomeModule module, Provider<LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		// All four providers are called before HomeModule is touched, so a failing provider leaves
		// the module uncalled.
		return proxyProvideMyLibraryInteractor$app_release(module, libraryIssuesLoaderInteractorProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
	}

	public static LibraryIssuesInteractor proxyProvideMyLibraryInteractor$app_release(HomeModule instance, LibraryIssuesLoader libraryIssuesLoaderInteractor, UserPreferencesStore userManagerRepository, Tracker calnovoAnalyticsRepository, LibraryIssueDataSource newsstandsDatabaseRepository) {
		// Preconditions.checkNotNull throws a NullPointerException carrying this message if
		// HomeModule returns null.
		return Preconditions.checkNotNull(instance.provideMyLibraryInteractor$app_release(libraryIssuesLoaderInteractor, userManagerRepository, calnovoAnalyticsRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
