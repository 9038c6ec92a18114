/*
 * Supplies the user profile screen's UserSessionRepository by fetching nine dependencies and
 * passing them to UserProfileModule. get() hands every stored provider to provideInstance, which
 * asks each for one value, left to right, and calls the proxy. The proxy invokes the module method
 * and throws NullPointerException with a fixed message if it returns null. The factory caches
 * nothing, so each get() asks all nine providers again and builds a new interactor. The fields use
 * plain Provider types rather than wildcards, so each provider must be typed exactly for its
 * dependency.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.AuthenticationInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.UserSessionRepository;
import app.preferences.UserPreferencesStore;
import app.session.SessionManager;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the user session interactor of the user profile screen through UserProfileModule.
 */
public final class UserProfileInteractorFactory
		implements
		Factory<UserSessionRepository> {

	/**
	 * Needed for every build, because the module method is an instance method and provideInstance
	 * has nothing to call without it.
	 */
	private final UserProfileModule module;
	private final Provider<UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	/**
	 * Holds the SessionManager provider; like the others, it is asked once per built interactor.
	 */
	private final Provider<SessionManager> localyticsRepositoryProvider;
	private final Provider<AuthenticationInteractor> socialLoginInteractorProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	/**
	 * The last of the nine providers. The constructor, create, provideInstance and the proxy all
	 * take them in this same order, so adding or moving one means changing all four lists and the
	 * module method together.
	 */
	private final Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

	public UserProfileInteractorFactory(UserProfileModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		this.module = module;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.localyticsRepositoryProvider = localyticsRepositoryProvider;
		this.socialLoginInteractorProvider = socialLoginInteractorProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
	}

	@Override
	public UserSessionRepository get() {
		return provideInstance(this.module, this.authenticationDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.localyticsRepositoryProvider, this.socialLoginInteractorProvider, this.configurationRepositoryProvider, this.calnovoSdkInteractorProvider, this.newsstandsDatabaseRepositoryProvider, this.launcherShortcutsInteractorProvider);
	}

	public static UserProfileInteractorFactory create(UserProfileModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		// The module is passed on unchecked, so a null module shows up only on the first get(), as
		// a NullPointerException from the module call.
		return new UserProfileInteractorFactory(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider, socialLoginInteractorProvider, configurationRepositoryProvider, calnovoSdkInteractorProvider, newsstandsDatabaseRepositoryProvider, launcherShortcutsInteractorProvider);
	}

	public static UserSessionRepository provideInstance(UserProfileModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		// All nine providers are asked before the module method runs, even for dependencies the
		// interactor may use only later, so any provider that throws prevents the interactor from
		// being built.
		return proxyProvideUserProfileInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get(), socialLoginInteractorProvider.get(), configurationRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), launcherShortcutsInteractorProvider.get());
	}

	public static UserSessionRepository proxyProvideUserProfileInteractor$app_release(UserProfileModule instance, UserDataSource authenticationDatabaseRepository, UserPreferencesStore userManagerRepository, Tracker calnovoAnalyticsRepository, SessionManager localyticsRepository, AuthenticationInteractor socialLoginInteractor, AppConfig configurationRepository, CalnovoSdkInteractor calnovoSdkInteractor, LibraryIssueDataSource newsstandsDatabaseRepository, ShortcutsInteractor launcherShortcutsInteractor) {
		// The module method is internal, so its JVM name carries the module suffix; if it returns
		// null, checkNotNull throws NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideUserProfileInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, calnovoAnalyticsRepository, localyticsRepository, socialLoginInteractor, configurationRepository, calnovoSdkInteractor, newsstandsDatabaseRepository, launcherShortcutsInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
