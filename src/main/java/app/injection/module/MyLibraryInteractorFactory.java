/*
 * Wraps LegacyMyLibraryModule's interactor method as a Dagger Factory. get() hands the stored
 * module and four providers to provideInstance. provideInstance fetches one loader, preference
 * store, tracker and issue data source, and proxyProvideMyLibraryInteractor$app_release passes
 * them to the module and rejects a null result. Nothing is cached here, so every get() asks each
 * provider and the module again, and any reuse comes from them. The static methods let a caller
 * build the interactor from providers or from ready objects without a factory instance.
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
 * Builds the library issues interactor through LegacyMyLibraryModule on every get().
 */
public final class MyLibraryInteractorFactory
		implements
		Factory<LibraryIssuesInteractor> {

	/**
	 * create checks this for null but the constructor does not. A null module passed to the
	 * constructor fails with a NullPointerException only when get() reaches the module call.
	 */
	private final LegacyMyLibraryModule module;
	/**
	 * The wildcard bounds accept a provider of any subtype, for example a Provider of a
	 * LibraryIssuesLoader implementation, without a cast.
	 */
	private final Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;

	public MyLibraryInteractorFactory(LegacyMyLibraryModule module, Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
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

	public static MyLibraryInteractorFactory create(LegacyMyLibraryModule module, Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		return new MyLibraryInteractorFactory(Preconditions.checkNotNull(module), libraryIssuesLoaderInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, newsstandsDatabaseRepositoryProvider);
	}

	public static LibraryIssuesInteractor provideInstance(LegacyMyLibraryModule module, Provider<? extends LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		// Each provider's get() runs once per call, loader first and data source last, all before
		// the module method is entered. An exception from one provider stops the later ones from
		// being asked.
		return proxyProvideMyLibraryInteractor$app_release(module, libraryIssuesLoaderInteractorProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
	}

	public static LibraryIssuesInteractor proxyProvideMyLibraryInteractor$app_release(LegacyMyLibraryModule instance, LibraryIssuesLoader libraryIssuesLoaderInteractor, UserPreferencesStore userManagerRepository, Tracker calnovoAnalyticsRepository, LibraryIssueDataSource newsstandsDatabaseRepository) {
		// The module method carries no @Nullable, so a null interactor ends here in a
		// NullPointerException with this message instead of reaching the injection site.
		return Preconditions.checkNotNull(instance.provideMyLibraryInteractor$app_release(libraryIssuesLoaderInteractor, userManagerRepository, calnovoAnalyticsRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
