/*
 * provideInstance reads the view provider and then the interactor provider, and hands both to
 * AuthenticationModule's presenter method, whose result must not be null. The interactor provider
 * only has to yield a PasswordResetInteractor, so either ForgotPasswordInteractorFactory variant
 * fits.
 */
package app.injection.module;

import app.domain.interactor.PasswordResetInteractor;
import auth.view.forgotpassword.AuthenticationView;
import auth.view.forgotpassword.ForgotPasswordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the forgot-password presenter from the view and the interactor of the module.
 */
public final class ForgotPasswordPresenterFactory
		implements
		Factory<ForgotPasswordView> {

	private final AuthenticationModule module;
	/**
	 * Its value becomes the presenter's view. Whether it is the same object on each call depends
	 * on that provider.
	 */
	private final Provider<AuthenticationView> viewProvider;
	private final Provider<PasswordResetInteractor> forgotPasswordInteractorProvider;

	public ForgotPasswordPresenterFactory(AuthenticationModule module, Provider<AuthenticationView> viewProvider, Provider<PasswordResetInteractor> forgotPasswordInteractorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.forgotPasswordInteractorProvider = forgotPasswordInteractorProvider;
	}

	@Override
	public ForgotPasswordView get() {
		return provideInstance(this.module, this.viewProvider, this.forgotPasswordInteractorProvider);
	}

	/**
	 * The module is not checked here, so a null module fails at get() with a NullPointerException.
	 */
	public static ForgotPasswordPresenterFactory create(AuthenticationModule module, Provider<AuthenticationView> viewProvider, Provider<PasswordResetInteractor> forgotPasswordInteractorProvider) {
		return new ForgotPasswordPresenterFactory(module, viewProvider, forgotPasswordInteractorProvider);
	}

	public static ForgotPasswordView provideInstance(AuthenticationModule module, Provider<AuthenticationView> viewProvider, Provider<PasswordResetInteractor> forgotPasswordInteractorProvider) {
		return proxyProvideForgotPasswordPresenter$app_release(module, viewProvider.get(), forgotPasswordInteractorProvider.get());
	}

	public static ForgotPasswordView proxyProvideForgotPasswordPresenter$app_release(AuthenticationModule instance, AuthenticationView view, PasswordResetInteractor forgotPasswordInteractor) {
		return Preconditions.checkNotNull(instance.provideForgotPasswordPresenter$app_release(view, forgotPasswordInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
