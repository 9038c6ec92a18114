/*
 * Builds a SignInUseCase from either of two modules behind one factory type: each create overload
 * wraps its module and providers in a lambda, and get() runs that lambda, which resolves every
 * provider and hands the values to the module's provide method. The two overloads take different
 * dependencies, an AccountService for AuthenticationModule and an AuthService plus a SignInModule
 * for GigyaAuthenticationModule, while both share the AuthConfig, CommonSignInInteractor and
 * String inputs. A null result from either module stops with a NullPointerException.
 */
package app.injection.module;

import app.cydenex.core.validation.CommonSignInInteractor;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.SignInModule;
import app.domain.interactor.SignInUseCase;
import app.service.AccountService;
import app.service.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the sign-in use case of the module it is given: through AuthenticationModule the email
 * sign-in with the app's backend, through GigyaAuthenticationModule the Gigya sign-in. Each get()
 * invokes the module anew.
 */
public final class SignInUseCaseFactory
		implements
		Factory<SignInUseCase> {

	/**
	 * Captures the chosen module and its providers; it is the only state, so which module backs
	 * this factory is fixed when create runs and cannot be changed later.
	 */
	private final Provider<SignInUseCase> moduleCall;

	/**
	 * Private, so an instance can only come from one of the two create overloads, and moduleCall
	 * then always wraps one of the two provideInstance paths.
	 */
	private SignInUseCaseFactory(Provider<SignInUseCase> moduleCall) {
		this.moduleCall = moduleCall;
	}

	@Override
	public SignInUseCase get() {
		return moduleCall.get();
	}

	/**
	 * Nothing is resolved here; the providers are only read when get() runs the lambda.
	 */
	public static SignInUseCaseFactory create(AuthenticationModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<String> signInTypeProvider) {
		return new SignInUseCaseFactory(() -> provideInstance(module, authenticationApiRepositoryProvider, authenticationConfigurationInteractorProvider, commonSignInInteractorProvider, signInTypeProvider));
	}

	public static SignInUseCaseFactory create(GigyaAuthenticationModule module, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<AuthService> gigyaAuthenticationApiRepositoryProvider, Provider<SignInModule> gigyaAuthenticationInteractorProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<String> signInTypeProvider) {
		// The argument order differs from the other overload: AuthConfig comes before the
		// AuthService and the SignInModule, matching the Gigya provideInstance signature.
		return new SignInUseCaseFactory(() -> provideInstance(module, authenticationConfigurationInteractorProvider, gigyaAuthenticationApiRepositoryProvider, gigyaAuthenticationInteractorProvider, commonSignInInteractorProvider, signInTypeProvider));
	}

	public static SignInUseCase provideInstance(AuthenticationModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<String> signInTypeProvider) {
		// Providers are resolved left to right, so the AccountService is obtained before
		// AuthConfig, CommonSignInInteractor and the sign-in type String; a provider that throws
		// aborts the chain before the module is called.
		return proxyProvideSignInUseCase$app_release(module, authenticationApiRepositoryProvider.get(), authenticationConfigurationInteractorProvider.get(), commonSignInInteractorProvider.get(), signInTypeProvider.get());
	}

	public static SignInUseCase provideInstance(GigyaAuthenticationModule module, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<AuthService> gigyaAuthenticationApiRepositoryProvider, Provider<SignInModule> gigyaAuthenticationInteractorProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<String> signInTypeProvider) {
		// Same left-to-right resolution with the Gigya inputs: AuthConfig first, then AuthService,
		// SignInModule, CommonSignInInteractor and the String.
		return proxyProvideSignInUseCase$app_release(module, authenticationConfigurationInteractorProvider.get(), gigyaAuthenticationApiRepositoryProvider.get(), gigyaAuthenticationInteractorProvider.get(), commonSignInInteractorProvider.get(), signInTypeProvider.get());
	}

	public static SignInUseCase proxyProvideSignInUseCase$app_release(AuthenticationModule instance, AccountService authenticationApiRepository, AuthConfig authenticationConfigurationInteractor, CommonSignInInteractor commonSignInInteractor, String signInType) {
		return Preconditions.checkNotNull(instance.provideSignInUseCase$app_release(authenticationApiRepository, authenticationConfigurationInteractor, commonSignInInteractor, signInType), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SignInUseCase proxyProvideSignInUseCase$app_release(GigyaAuthenticationModule instance, AuthConfig authenticationConfigurationInteractor, AuthService gigyaAuthenticationApiRepository, SignInModule gigyaAuthenticationInteractor, CommonSignInInteractor commonSignInInteractor, String signInType) {
		return Preconditions.checkNotNull(instance.provideSignInUseCase$app_release(authenticationConfigurationInteractor, gigyaAuthenticationApiRepository, gigyaAuthenticationInteractor, commonSignInInteractor, signInType), "Cannot return null from a non-@Nullable @Provides method");
	}
}
