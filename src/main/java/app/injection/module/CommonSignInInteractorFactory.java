/*
 * Produces a CommonSignInInteractor by resolving six dependencies and handing them to
 * SignInModule's provide method. Calls go from get() to provideInstance, which reads each Provider
 * in parameter order. From there they go to the proxy method, which calls the module and throws
 * NullPointerException on a null result. No interactor is held between calls, so each get()
 * reaches the module again.
 */
package app.injection.module;

import app.cydenex.core.validation.CommonSignInInteractor;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.CalnovoSdkInteractor;
import app.preferences.UserPreferencesStore;
import app.session.SessionManager;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the sign-in steps shared by every sign-in method through any SignInModule. Each get()
 * invokes the module anew; the SDK interactor may be any CalnovoSdkInteractor.
 */
public final class CommonSignInInteractorFactory
		implements
		Factory<CommonSignInInteractor> {

	/**
	 * The module whose provideCommonSignInInteractor method does the building. It is invoked once
	 * per get().
	 */
	private final SignInModule module;
	/**
	 * Each field keeps the Provider rather than its value, so values are fetched fresh on every
	 * get().
	 */
	private final Provider<UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	/**
	 * Only this provider uses a wildcard, so it may be a Provider of any CalnovoSdkInteractor
	 * subtype. The other providers must match their declared type exactly.
	 */
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<SessionManager> localyticsRepositoryProvider;

	/**
	 * No argument is checked for null. A null provider throws only when provideInstance calls its
	 * get().
	 */
	public CommonSignInInteractorFactory(SignInModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider) {
		this.module = module;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.localyticsRepositoryProvider = localyticsRepositoryProvider;
	}

	@Override
	public CommonSignInInteractor get() {
		return provideInstance(this.module, this.authenticationDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoSdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.localyticsRepositoryProvider);
	}

	public static CommonSignInInteractorFactory create(SignInModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider) {
		// The module is passed through unchecked, unlike in create methods that use Preconditions.
		// Wiring with a null SignInModule therefore succeeds, and the failure shows only inside
		// the proxy method at the first get().
		return new CommonSignInInteractorFactory(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider);
	}

	public static CommonSignInInteractor provideInstance(SignInModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider) {
		// Arguments are evaluated left to right, so the user data source is queried first and the
		// session manager last. An exception from any provider stops the chain before the module
		// is called.
		return proxyProvideCommonSignInInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get());
	}

	public static CommonSignInInteractor proxyProvideCommonSignInInteractor$app_release(SignInModule instance, UserDataSource authenticationDatabaseRepository, UserPreferencesStore userManagerRepository, LibraryIssueDataSource newsstandsDatabaseRepository, CalnovoSdkInteractor calnovoSdkInteractor, Tracker calnovoAnalyticsRepository, SessionManager localyticsRepository) {
		// Takes resolved values directly, so callers that already hold them can skip the
		// providers. A null return from the module is rejected with this message.
		return Preconditions.checkNotNull(instance.provideCommonSignInInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, newsstandsDatabaseRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
