/*
 * Supplies a BookmarkManager through MyLibraryBookmarksModule's interactor method. In this
 * package, that method builds a LibraryBookmarksInteractorImpl from user preferences, the library
 * issue data source, a tracker, app config, connectivity, the SDK interactor and a string read
 * from the Context. create() null-checks the module, get() resolves all seven providers through
 * provideInstance, and the proxy calls the module and rejects a null. No instance is kept, so each
 * get() reaches the module again.
 */
package app.injection.module;

import android.content.Context;
import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.BookmarkManager;
import app.domain.interactor.CalnovoSdkInteractor;
import app.preferences.UserPreferencesStore;
import app.tracking.api.Tracker;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the library bookmarks interactor through MyLibraryBookmarksModule on every get().
 */
public final class MyLibraryBookmarkInteractorFactory
		implements
		Factory<BookmarkManager> {

	/**
	 * Holds the bookmarks fragment, but the only method used from here, the interactor method,
	 * does not touch that fragment.
	 */
	private final MyLibraryBookmarksModule module;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	/**
	 * The module uses the Context only to read one string resource, which it passes to the
	 * interactor as its last constructor argument.
	 */
	private final Provider<? extends Context> contextProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends ConnectivityRepository> connectivityRepositoryProvider;

	/**
	 * Stores the module and providers without checks. Null handling is left to create() for the
	 * module and to provideInstance for the providers.
	 */
	public MyLibraryBookmarkInteractorFactory(MyLibraryBookmarksModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends Context> contextProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends ConnectivityRepository> connectivityRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.contextProvider = contextProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.connectivityRepositoryProvider = connectivityRepositoryProvider;
	}

	/**
	 * Builds a new BookmarkManager through the module on each call; any sharing comes from the
	 * module and providers, not from this class.
	 */
	@Override
	public BookmarkManager get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.configurationRepositoryProvider, this.contextProvider, this.calnovoSdkInteractorProvider, this.connectivityRepositoryProvider);
	}

	/**
	 * Throws NullPointerException at once for a null module. The providers are not checked.
	 */
	public static MyLibraryBookmarkInteractorFactory create(MyLibraryBookmarksModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends Context> contextProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends ConnectivityRepository> connectivityRepositoryProvider) {
		return new MyLibraryBookmarkInteractorFactory(Preconditions.checkNotNull(module), userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider, contextProvider, calnovoSdkInteractorProvider, connectivityRepositoryProvider);
	}

	/**
	 * Arguments follow the module method's parameter order. The module then reorders them for
	 * LibraryBookmarksInteractorImpl, whose call takes connectivity before the SDK interactor.
	 */
	public static BookmarkManager provideInstance(MyLibraryBookmarksModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends Context> contextProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends ConnectivityRepository> connectivityRepositoryProvider) {
		return proxyProvideMyLibraryBookmarkInteractor$app_release(module, userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), configurationRepositoryProvider.get(), contextProvider.get(), calnovoSdkInteractorProvider.get(), connectivityRepositoryProvider.get());
	}

	public static BookmarkManager proxyProvideMyLibraryBookmarkInteractor$app_release(MyLibraryBookmarksModule instance, UserPreferencesStore userManagerRepository, LibraryIssueDataSource newsstandsDatabaseRepository, Tracker calnovoAnalyticsRepository, AppConfig configurationRepository, Context context, CalnovoSdkInteractor calnovoSdkInteractor, ConnectivityRepository connectivityRepository) {
		// A null result becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideMyLibraryBookmarkInteractor$app_release(userManagerRepository, newsstandsDatabaseRepository, calnovoAnalyticsRepository, configurationRepository, context, calnovoSdkInteractor, connectivityRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
