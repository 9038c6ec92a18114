/*
 * Produces a SignUpPresenter through GigyaAuthenticationModule, taking the same five inputs as the
 * AuthenticationModule variant: SignUpContract, SignUpView, AnalyticsTracker2, AuthConfig and
 * Navigator. The providers are held unresolved; get() reads each one and forwards the values, in
 * declaration order, to the module's provide method, whose result is null-checked.
 */
package app.injection.module;

import app.authentication.presenter.SignUpPresenter;
import app.domain.interactor.AnalyticsTracker2;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.SignUpView;
import app.navigation.Navigator;
import auth.view.forgotpassword.SignUpContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the sign-up form through GigyaAuthenticationModule.
 */
public final class SignUpPresenterFactory2
		implements
		Factory<SignUpPresenter> {

	/**
	 * Only the module type sets this factory apart from its AuthenticationModule counterpart; the
	 * provider fields and their order are identical.
	 */
	private final GigyaAuthenticationModule module;
	private final Provider<SignUpContract> signUpContractProvider;
	private final Provider<SignUpView> signUpInteractorProvider;
	private final Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider;
	private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;
	private final Provider<Navigator> navigatorProvider;

	/**
	 * Stores the six arguments as given; a null provider is not caught here and only fails with a
	 * NullPointerException when get() calls it.
	 */
	public SignUpPresenterFactory2(GigyaAuthenticationModule module, Provider<SignUpContract> signUpContractProvider, Provider<SignUpView> signUpInteractorProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<Navigator> navigatorProvider) {
		this.module = module;
		this.signUpContractProvider = signUpContractProvider;
		this.signUpInteractorProvider = signUpInteractorProvider;
		this.authenticationTrackingInteractorProvider = authenticationTrackingInteractorProvider;
		this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	/**
	 * No result is kept: every get() passes through provideInstance and reaches the module again.
	 */
	@Override
	public SignUpPresenter get() {
		return provideInstance(this.module, this.signUpContractProvider, this.signUpInteractorProvider, this.authenticationTrackingInteractorProvider, this.authenticationConfigurationInteractorProvider, this.navigatorProvider);
	}

	/**
	 * Stores the arguments unchanged; it neither reads the providers nor checks them for null.
	 */
	public static SignUpPresenterFactory2 create(GigyaAuthenticationModule module, Provider<SignUpContract> signUpContractProvider, Provider<SignUpView> signUpInteractorProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<Navigator> navigatorProvider) {
		return new SignUpPresenterFactory2(module, signUpContractProvider, signUpInteractorProvider, authenticationTrackingInteractorProvider, authenticationConfigurationInteractorProvider, navigatorProvider);
	}

	public static SignUpPresenter provideInstance(GigyaAuthenticationModule module, Provider<SignUpContract> signUpContractProvider, Provider<SignUpView> signUpInteractorProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<Navigator> navigatorProvider) {
		// Resolution happens here, with one get() per provider, left to right; an exception from
		// any provider stops the chain before the module runs, so no presenter is returned in that
		// case.
		return proxyProvideSignUpPresenter$app_release(module, signUpContractProvider.get(), signUpInteractorProvider.get(), authenticationTrackingInteractorProvider.get(), authenticationConfigurationInteractorProvider.get(), navigatorProvider.get());
	}

	public static SignUpPresenter proxyProvideSignUpPresenter$app_release(GigyaAuthenticationModule instance, SignUpContract signUpContract, SignUpView signUpInteractor, AnalyticsTracker2 authenticationTrackingInteractor, AuthConfig authenticationConfigurationInteractor, Navigator navigator) {
		// A null from the module triggers a NullPointerException with this message, so callers may
		// rely on a non-null presenter.
		return Preconditions.checkNotNull(instance.provideSignUpPresenter$app_release(signUpContract, signUpInteractor, authenticationTrackingInteractor, authenticationConfigurationInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
