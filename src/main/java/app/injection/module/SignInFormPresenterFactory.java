/*
 * Builds the sign-in form's SignInPresenter for Dagger from AuthenticationModule. It keeps the
 * module and seven providers, and each get() resolves them all and passes the values to the
 * module's provideSignInFormPresenter through the proxy method. The proxy turns a null result into
 * a NullPointerException with a fixed message. The presenter receives both the composed
 * SignInRepository2 and the plain SignInUseCase as separate inputs.
 */
package app.injection.module;

import app.authentication.presenter.SignInPresenter;
import app.domain.interactor.AnalyticsTracker2;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.AuthenticationInteractor;
import app.domain.interactor.SignInRepository2;
import app.domain.interactor.SignInUseCase;
import app.preferences.UserPreferencesStore;
import auth.view.forgotpassword.SignInFormContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the sign-in form.
 */
public final class SignInFormPresenterFactory
		implements
		Factory<SignInPresenter> {

	private final AuthenticationModule module;
	/**
	 * Yields the form view; SignInFormContractFactory produces this same type from
	 * AuthenticationModule.
	 */
	private final Provider<SignInFormContract> viewProvider;
	private final Provider<SignInRepository2> signInComposedInteractorProvider;
	private final Provider<AuthenticationInteractor> socialLoginInteractorProvider;
	private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider;
	/**
	 * This type is also an input of SignInComposedInteractorFactory.
	 */
	private final Provider<SignInUseCase> signInInteractorProvider;

	/**
	 * Stores its arguments unchecked, so a null module or provider fails only when get() first
	 * uses it.
	 */
	public SignInFormPresenterFactory(AuthenticationModule module, Provider<SignInFormContract> viewProvider, Provider<SignInRepository2> signInComposedInteractorProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<SignInUseCase> signInInteractorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.signInComposedInteractorProvider = signInComposedInteractorProvider;
		this.socialLoginInteractorProvider = socialLoginInteractorProvider;
		this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.authenticationTrackingInteractorProvider = authenticationTrackingInteractorProvider;
		this.signInInteractorProvider = signInInteractorProvider;
	}

	@Override
	public SignInPresenter get() {
		// Resolves all seven providers on every call and asks the module again, so this factory
		// caches nothing.
		return provideInstance(this.module, this.viewProvider, this.signInComposedInteractorProvider, this.socialLoginInteractorProvider, this.authenticationConfigurationInteractorProvider, this.userManagerRepositoryProvider, this.authenticationTrackingInteractorProvider, this.signInInteractorProvider);
	}

	/**
	 * Alias of the constructor with no null check.
	 */
	public static SignInFormPresenterFactory create(AuthenticationModule module, Provider<SignInFormContract> viewProvider, Provider<SignInRepository2> signInComposedInteractorProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<SignInUseCase> signInInteractorProvider) {
		return new SignInFormPresenterFactory(module, viewProvider, signInComposedInteractorProvider, socialLoginInteractorProvider, authenticationConfigurationInteractorProvider, userManagerRepositoryProvider, authenticationTrackingInteractorProvider, signInInteractorProvider);
	}

	public static SignInPresenter provideInstance(AuthenticationModule module, Provider<SignInFormContract> viewProvider, Provider<SignInRepository2> signInComposedInteractorProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<SignInUseCase> signInInteractorProvider) {
		// Arguments are evaluated left to right, so the view is fetched first and the sign-in use
		// case last; a provider that throws stops the later ones.
		return proxyProvideSignInFormPresenter$app_release(module, viewProvider.get(), signInComposedInteractorProvider.get(), socialLoginInteractorProvider.get(), authenticationConfigurationInteractorProvider.get(), userManagerRepositoryProvider.get(), authenticationTrackingInteractorProvider.get(), signInInteractorProvider.get());
	}

	/**
	 * Takes ready values, so callers can build the presenter without any providers.
	 */
	public static SignInPresenter proxyProvideSignInFormPresenter$app_release(AuthenticationModule instance, SignInFormContract view, SignInRepository2 signInComposedInteractor, AuthenticationInteractor socialLoginInteractor, AuthConfig authenticationConfigurationInteractor, UserPreferencesStore userManagerRepository, AnalyticsTracker2 authenticationTrackingInteractor, SignInUseCase signInInteractor) {
		// Arguments pass by position and must follow the parameter order of
		// provideSignInFormPresenter, which is reached by the JVM name its JvmName annotation
		// sets.
		return Preconditions.checkNotNull(instance.provideSignInFormPresenter$app_release(view, signInComposedInteractor, socialLoginInteractor, authenticationConfigurationInteractor, userManagerRepository, authenticationTrackingInteractor, signInInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
