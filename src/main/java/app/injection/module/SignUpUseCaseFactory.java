/*
 * Builds a SignUpView from one of two modules behind a single factory type. Each create overload
 * captures its module and ten providers in a lambda stored as moduleCall; get() runs that lambda,
 * which resolves every provider, calls the matching module method and rejects a null result. Both
 * paths share the UserDataSource, AuthConfig, UserPreferencesStore, CountryConsentDataSource,
 * CalnovoSdkInteractor, Tracker, SessionManager and sign-up type String inputs.
 * AuthenticationModule additionally takes a CatalogService and a LibraryIssueDataSource, while
 * GigyaAuthenticationModule takes an AuthService and a SignInModule in their places.
 */
package app.injection.module;

import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.SignInModule;
import app.domain.interactor.SignUpView;
import app.preferences.UserPreferencesStore;
import app.service.AuthService;
import app.service.CatalogService;
import app.session.SessionManager;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the sign-up use case of the module it is given: through AuthenticationModule the sign-up
 * with the app's backend, through GigyaAuthenticationModule the Gigya registration. Each get()
 * invokes the module anew.
 */
public final class SignUpUseCaseFactory
		implements
		Factory<SignUpView> {

	/**
	 * A deferred call into the module chosen by create; the factory holds no other state, so which
	 * module serves requests cannot change after construction.
	 */
	private final Provider<SignUpView> moduleCall;

	/**
	 * Private: instances are made only through the two create overloads, so moduleCall always
	 * wraps one of the two provideInstance paths.
	 */
	private SignUpUseCaseFactory(Provider<SignUpView> moduleCall) {
		this.moduleCall = moduleCall;
	}

	/**
	 * Every call runs the lambda in full and re-reads all ten providers; nothing from an earlier
	 * call is reused.
	 */
	@Override
	public SignUpView get() {
		return moduleCall.get();
	}

	/**
	 * The first and fourth providers carry the CatalogService and the LibraryIssueDataSource. The
	 * Gigya overload puts the AuthService and the SignInModule at those positions, and the other
	 * eight providers line up between the two overloads.
	 */
	public static SignUpUseCaseFactory create(AuthenticationModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider, Provider<String> signUpTypeProvider) {
		return new SignUpUseCaseFactory(() -> provideInstance(module, newsstandsApiRepositoryProvider, authenticationDatabaseRepositoryProvider, authenticationConfigurationInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider, signUpTypeProvider));
	}

	/**
	 * Nothing is read from the providers here; the lambda only captures them for later get()
	 * calls.
	 */
	public static SignUpUseCaseFactory create(GigyaAuthenticationModule module, Provider<AuthService> gigyaAuthenticationApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<SignInModule> gigyaAuthenticationInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider, Provider<String> signUpTypeProvider) {
		return new SignUpUseCaseFactory(() -> provideInstance(module, gigyaAuthenticationApiRepositoryProvider, authenticationDatabaseRepositoryProvider, authenticationConfigurationInteractorProvider, gigyaAuthenticationInteractorProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider, signUpTypeProvider));
	}

	/**
	 * The wildcard lets a provider of any CalnovoSdkInteractor subtype be passed; its get() result
	 * is still typed as CalnovoSdkInteractor, which is what the proxy method takes.
	 */
	public static SignUpView provideInstance(AuthenticationModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider, Provider<String> signUpTypeProvider) {
		// Arguments are evaluated left to right, so the providers are asked in declaration order,
		// from the CatalogService to the sign-up type String. If one throws, the later providers
		// are not read and the module is not called.
		return proxyProvideSignUpUseCase$app_release(module, newsstandsApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), authenticationConfigurationInteractorProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get(), signUpTypeProvider.get());
	}

	public static SignUpView provideInstance(GigyaAuthenticationModule module, Provider<AuthService> gigyaAuthenticationApiRepositoryProvider, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<SignInModule> gigyaAuthenticationInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CountryConsentDataSource> projectConfigurationRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<SessionManager> localyticsRepositoryProvider, Provider<String> signUpTypeProvider) {
		// Same resolution as the other overload, but with the AuthService and SignInModule
		// providers in the first and fourth slots.
		return proxyProvideSignUpUseCase$app_release(module, gigyaAuthenticationApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), authenticationConfigurationInteractorProvider.get(), gigyaAuthenticationInteractorProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), localyticsRepositoryProvider.get(), signUpTypeProvider.get());
	}

	public static SignUpView proxyProvideSignUpUseCase$app_release(AuthenticationModule instance, CatalogService newsstandsApiRepository, UserDataSource authenticationDatabaseRepository, AuthConfig authenticationConfigurationInteractor, LibraryIssueDataSource newsstandsDatabaseRepository, UserPreferencesStore userManagerRepository, CountryConsentDataSource projectConfigurationRepository, CalnovoSdkInteractor calnovoSdkInteractor, Tracker calnovoAnalyticsRepository, SessionManager localyticsRepository, String signUpType) {
		// The module's SignUpView is returned only when it is non-null; otherwise checkNotNull
		// throws a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideSignUpUseCase$app_release(newsstandsApiRepository, authenticationDatabaseRepository, authenticationConfigurationInteractor, newsstandsDatabaseRepository, userManagerRepository, projectConfigurationRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository, signUpType), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SignUpView proxyProvideSignUpUseCase$app_release(GigyaAuthenticationModule instance, AuthService gigyaAuthenticationApiRepository, UserDataSource authenticationDatabaseRepository, AuthConfig authenticationConfigurationInteractor, SignInModule gigyaAuthenticationInteractor, UserPreferencesStore userManagerRepository, CountryConsentDataSource projectConfigurationRepository, CalnovoSdkInteractor calnovoSdkInteractor, Tracker calnovoAnalyticsRepository, SessionManager localyticsRepository, String signUpType) {
		// The declared type of the first parameter picks the overload, so a
		// GigyaAuthenticationModule always lands here and reaches its own
		// provideSignUpUseCase$app_release.
		return Preconditions.checkNotNull(instance.provideSignUpUseCase$app_release(gigyaAuthenticationApiRepository, authenticationDatabaseRepository, authenticationConfigurationInteractor, gigyaAuthenticationInteractor, userManagerRepository, projectConfigurationRepository, calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository, signUpType), "Cannot return null from a non-@Nullable @Provides method");
	}
}
