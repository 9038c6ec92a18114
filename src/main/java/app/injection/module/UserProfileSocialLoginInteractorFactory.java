/*
 * Dagger factory for the AuthenticationInteractor of the user profile screen. Each get() resolves
 * seven dependencies from their providers: the account service, user data, preferences, library
 * issue data, the SDK interactor, the tracker and the session manager. It passes them to
 * UserProfileModule.provideSocialLoginInteractor, which wraps them in a new
 * FacebookSessionRepository and CommonSignInInteractorImpl. The static methods run the same path
 * from providers or plain values without a factory instance.
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.AuthenticationInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.session.SessionManager;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the Facebook sign-in session of the user profile screen through UserProfileModule.
 */
public final class UserProfileSocialLoginInteractorFactory
		implements
		Factory<AuthenticationInteractor> {

	/**
	 * The module whose provide method builds the interactor; every get() goes through it.
	 */
	private final UserProfileModule module;
	/**
	 * One provider for each parameter of provideSocialLoginInteractor, kept in that parameter
	 * order.
	 */
	private final Provider<AccountService> authenticationApiRepositoryProvider;
	private final Provider<UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<SessionManager> localyticsRepositoryProvider;

	/**
	 * No argument is null-checked here. A null module or provider fails only when get()
	 * dereferences it.
	 */
	public UserProfileSocialLoginInteractorFactory(UserProfileModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider) {
		this.module = module;
		this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.localyticsRepositoryProvider = localyticsRepositoryProvider;
	}

	/**
	 * Nothing is cached. Each call queries all seven providers, and the module builds a new
	 * interactor with its own FacebookSessionRepository.
	 */
	@Override
	public AuthenticationInteractor get() {
		return provideInstance(this.module, this.authenticationApiRepositoryProvider, this.authenticationDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoSdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.localyticsRepositoryProvider);
	}

	/**
	 * Keeps the constructor's null handling, unlike UserProfileViewFactory.create, which checks
	 * its module.
	 */
	public static UserProfileSocialLoginInteractorFactory create(UserProfileModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider) {
		return new UserProfileSocialLoginInteractorFactory(module, authenticationApiRepositoryProvider, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider);
	}

	public static AuthenticationInteractor provideInstance(UserProfileModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider) {
		// All seven provider get() calls run before the module method, so a provider that throws
		// stops the build before any FacebookSessionRepository or CommonSignInInteractorImpl is
		// created.
		return proxyProvideSocialLoginInteractor$app_release(module, authenticationApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get());
	}

	public static AuthenticationInteractor proxyProvideSocialLoginInteractor$app_release(UserProfileModule instance, AccountService authenticationApiRepository, UserDataSource authenticationDatabaseRepository, UserPreferencesStore userManagerRepository, LibraryIssueDataSource newsstandsDatabaseRepository, CalnovoSdkInteractor calnovoSdkInteractor, Tracker calnovoAnalyticsRepository, SessionManager localyticsRepository) {
		// checkNotNull turns a null return into a NullPointerException carrying this message
		// instead of handing null to the graph.
		return Preconditions.checkNotNull(instance.provideSocialLoginInteractor$app_release(authenticationApiRepository, authenticationDatabaseRepository, userManagerRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
