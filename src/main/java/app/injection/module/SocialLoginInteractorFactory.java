/*
 * Assembles an AuthenticationInteractor by passing AuthenticationModule an AccountService, a
 * UserSessionManager, a CommonSignInInteractor and a sign-in type String, all taken from providers
 * at the moment get() runs. The factory keeps the providers unresolved and stores no interactor,
 * so each get() reaches the module anew. A null result from the module ends in a
 * NullPointerException.
 */
package app.injection.module;

import app.cydenex.core.validation.CommonSignInInteractor;
import app.domain.interactor.AuthenticationInteractor;
import app.service.AccountService;
import app.session2.UserSessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the social (Facebook) sign-in interactor.
 */
public final class SocialLoginInteractorFactory
		implements
		Factory<AuthenticationInteractor> {

	/**
	 * The module that holds the construction logic; this class only gathers its inputs.
	 */
	private final AuthenticationModule module;
	private final Provider<AccountService> authenticationApiRepositoryProvider;
	private final Provider<UserSessionManager> socialFacebookRepositoryProvider;
	private final Provider<CommonSignInInteractor> commonSignInInteractorProvider;
	private final Provider<String> signInTypeSocialProvider;

	public SocialLoginInteractorFactory(AuthenticationModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<UserSessionManager> socialFacebookRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<String> signInTypeSocialProvider) {
		this.module = module;
		this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
		this.socialFacebookRepositoryProvider = socialFacebookRepositoryProvider;
		this.commonSignInInteractorProvider = commonSignInInteractorProvider;
		this.signInTypeSocialProvider = signInTypeSocialProvider;
	}

	@Override
	public AuthenticationInteractor get() {
		// Forwards to the static provideInstance, so the same wiring serves callers that hold
		// providers but no factory.
		return provideInstance(this.module, this.authenticationApiRepositoryProvider, this.socialFacebookRepositoryProvider, this.commonSignInInteractorProvider, this.signInTypeSocialProvider);
	}

	/**
	 * Same as the constructor; the providers are stored but not touched.
	 */
	public static SocialLoginInteractorFactory create(AuthenticationModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<UserSessionManager> socialFacebookRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<String> signInTypeSocialProvider) {
		return new SocialLoginInteractorFactory(module, authenticationApiRepositoryProvider, socialFacebookRepositoryProvider, commonSignInInteractorProvider, signInTypeSocialProvider);
	}

	public static AuthenticationInteractor provideInstance(AuthenticationModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<UserSessionManager> socialFacebookRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<String> signInTypeSocialProvider) {
		// Providers are read left to right: AccountService, UserSessionManager,
		// CommonSignInInteractor, then the String. If any of them throws, the module is never
		// invoked.
		return proxyProvideSocialLoginInteractor$app_release(module, authenticationApiRepositoryProvider.get(), socialFacebookRepositoryProvider.get(), commonSignInInteractorProvider.get(), signInTypeSocialProvider.get());
	}

	public static AuthenticationInteractor proxyProvideSocialLoginInteractor$app_release(AuthenticationModule instance, AccountService authenticationApiRepository, UserSessionManager socialFacebookRepository, CommonSignInInteractor commonSignInInteractor, String signInTypeSocial) {
		// The argument order here must match the module method's declared order; the non-null
		// check applies to whatever the module returns.
		return Preconditions.checkNotNull(instance.provideSocialLoginInteractor$app_release(authenticationApiRepository, socialFacebookRepository, commonSignInInteractor, signInTypeSocial), "Cannot return null from a non-@Nullable @Provides method");
	}
}
