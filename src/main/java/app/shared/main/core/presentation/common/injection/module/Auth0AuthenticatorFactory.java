/*
 * Supplies the Auth0 screen's Authenticator. It stores the module and seven providers. get()
 * passes them to provideInstance, which calls each provider once. Their values go to the proxy
 * method, which calls the module's provideAuth0Authenticator and rejects a null result. Nothing is
 * cached here, so every get() builds through the module again.
 */
package app.shared.main.core.presentation.common.injection.module;

import android.app.Activity;
import app.cydenex.core.validation.CommonSignInInteractor;
import app.domain.interactor.Authenticator;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.AccountSignInService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the Auth0 sign-in of the Auth0 authentication screen.
 */
public final class Auth0AuthenticatorFactory
		implements
		Factory<Authenticator> {

	private final Auth0AuthenticationModule module;
	private final Provider<Activity> activityProvider;
	private final Provider<Navigator> navigatorProvider;
	/**
	 * Supplies the AccountSignInService handed to Auth0Authenticator. Within
	 * Auth0AuthenticationModule, that binding is provideAuth0AuthenticationApiRepository.
	 */
	private final Provider<AccountSignInService> auth0AuthenticationApiRepositoryProvider;
	private final Provider<CommonSignInInteractor> commonSignInInteractorProvider;
	/**
	 * Named for a user manager, but it supplies the UserPreferencesStore, the fifth value given to
	 * the module.
	 */
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	/**
	 * A String binding with no qualifier, so it is identified only by its type, and any other
	 * unqualified String binding in the graph would be the same key.
	 */
	private final Provider<String> signInTypeProvider;

	/**
	 * The providers are only stored; none is called until get(), so building this factory creates
	 * no objects.
	 */
	public Auth0AuthenticatorFactory(Auth0AuthenticationModule module, Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider, Provider<AccountSignInService> auth0AuthenticationApiRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<String> signInTypeProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
		this.navigatorProvider = navigatorProvider;
		this.auth0AuthenticationApiRepositoryProvider = auth0AuthenticationApiRepositoryProvider;
		this.commonSignInInteractorProvider = commonSignInInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.signInTypeProvider = signInTypeProvider;
	}

	@Override
	public Authenticator get() {
		return provideInstance(this.module, this.activityProvider, this.navigatorProvider, this.auth0AuthenticationApiRepositoryProvider, this.commonSignInInteractorProvider, this.userManagerRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.signInTypeProvider);
	}

	public static Auth0AuthenticatorFactory create(Auth0AuthenticationModule module, Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider, Provider<AccountSignInService> auth0AuthenticationApiRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<String> signInTypeProvider) {
		return new Auth0AuthenticatorFactory(module, activityProvider, navigatorProvider, auth0AuthenticationApiRepositoryProvider, commonSignInInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, signInTypeProvider);
	}

	public static Authenticator provideInstance(Auth0AuthenticationModule module, Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider, Provider<AccountSignInService> auth0AuthenticationApiRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<String> signInTypeProvider) {
		// Providers are called left to right. If one throws, the later ones and the module are not
		// reached.
		return proxyProvideAuth0Authenticator$app_release(module, activityProvider.get(), navigatorProvider.get(), auth0AuthenticationApiRepositoryProvider.get(), commonSignInInteractorProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), signInTypeProvider.get());
	}

	public static Authenticator proxyProvideAuth0Authenticator$app_release(Auth0AuthenticationModule instance, Activity activity, Navigator navigator, AccountSignInService auth0AuthenticationApiRepository, CommonSignInInteractor commonSignInInteractor, UserPreferencesStore userManagerRepository, Tracker calnovoAnalyticsRepository, String signInType) {
		// The arguments follow provideAuth0Authenticator's parameter order, which must stay in
		// step with the Kotlin function. A null result throws a NullPointerException with this
		// message.
		return Preconditions.checkNotNull(instance.provideAuth0Authenticator$app_release(activity, navigator, auth0AuthenticationApiRepository, commonSignInInteractor, userManagerRepository, calnovoAnalyticsRepository, signInType), "Cannot return null from a non-@Nullable @Provides method");
	}
}
