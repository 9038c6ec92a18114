/*
 * One factory type serves two modules. Each create() overload captures its module and providers in
 * a lambda, and the private constructor stores that lambda as the only field. get() runs the
 * lambda, which calls the matching provideInstance, reads the service provider and then the
 * tracker provider, and passes both to the module's provideForgotPasswordInteractor method under a
 * null check. The backend used is fixed by the create() overload chosen and cannot change
 * afterwards.
 */
package app.injection.module;

import app.domain.interactor.PasswordResetInteractor;
import app.service.AccountService;
import app.service.AuthService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the password reset of the module it is given: through AuthenticationModule with the
 * app's backend, through GigyaAuthenticationModule with Gigya. Each get() invokes the module anew.
 */
public final class ForgotPasswordInteractorFactory
		implements
		Factory<PasswordResetInteractor> {

	/**
	 * Captures the module and its providers. Provider has a single method, so a lambda can stand
	 * in for it.
	 */
	private final Provider<PasswordResetInteractor> moduleCall;

	private ForgotPasswordInteractorFactory(Provider<PasswordResetInteractor> moduleCall) {
		this.moduleCall = moduleCall;
	}

	@Override
	public PasswordResetInteractor get() {
		return moduleCall.get();
	}

	public static ForgotPasswordInteractorFactory create(AuthenticationModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		// Nothing is read from the providers here; they are queried only when get() runs the
		// lambda.
		return new ForgotPasswordInteractorFactory(() -> provideInstance(module, authenticationApiRepositoryProvider, calnovoAnalyticsRepositoryProvider));
	}

	public static ForgotPasswordInteractorFactory create(GigyaAuthenticationModule module, Provider<AuthService> gigyaAuthenticationApiRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new ForgotPasswordInteractorFactory(() -> provideInstance(module, gigyaAuthenticationApiRepositoryProvider, calnovoAnalyticsRepositoryProvider));
	}

	/**
	 * The overloads differ only in module and service types; the tracker provider is used the same
	 * way in both.
	 */
	public static PasswordResetInteractor provideInstance(AuthenticationModule module, Provider<AccountService> authenticationApiRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return proxyProvideForgotPasswordInteractor$app_release(module, authenticationApiRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static PasswordResetInteractor provideInstance(GigyaAuthenticationModule module, Provider<AuthService> gigyaAuthenticationApiRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return proxyProvideForgotPasswordInteractor$app_release(module, gigyaAuthenticationApiRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static PasswordResetInteractor proxyProvideForgotPasswordInteractor$app_release(AuthenticationModule instance, AccountService authenticationApiRepository, Tracker calnovoAnalyticsRepository) {
		return Preconditions.checkNotNull(instance.provideForgotPasswordInteractor$app_release(authenticationApiRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static PasswordResetInteractor proxyProvideForgotPasswordInteractor$app_release(GigyaAuthenticationModule instance, AuthService gigyaAuthenticationApiRepository, Tracker calnovoAnalyticsRepository) {
		return Preconditions.checkNotNull(instance.provideForgotPasswordInteractor$app_release(gigyaAuthenticationApiRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
