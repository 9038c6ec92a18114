/*
 * Builds a SignInRepository2 for Dagger from AuthenticationModule. It stores the module and four
 * providers. Each get() resolves the sign-in use case, the payment profile interactor, the country
 * matcher and the user preferences store, then passes them to the module's
 * provideSignInComposedInteractor through the proxy method. A null result from the module becomes
 * a NullPointerException with a fixed message.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileCountryMatcher;
import app.domain.interactor.PaymentProfileInteractor;
import app.domain.interactor.SignInRepository2;
import app.domain.interactor.SignInUseCase;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the email sign-in that also brings in the payment profile country.
 */
public final class SignInComposedInteractorFactory
		implements
		Factory<SignInRepository2> {

	private final AuthenticationModule module;
	/**
	 * The same SignInUseCase type is also an input of SignInFormPresenterFactory.
	 */
	private final Provider<SignInUseCase> signInInteractorProvider;
	private final Provider<PaymentProfileInteractor> paymentCountryInfoInteractorProvider;
	private final Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	/**
	 * Stores its arguments unchecked, so a null module or provider fails only at the first get().
	 */
	public SignInComposedInteractorFactory(AuthenticationModule module, Provider<SignInUseCase> signInInteractorProvider, Provider<PaymentProfileInteractor> paymentCountryInfoInteractorProvider, Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.signInInteractorProvider = signInInteractorProvider;
		this.paymentCountryInfoInteractorProvider = paymentCountryInfoInteractorProvider;
		this.paymentProfileMatchCountryInteractorProvider = paymentProfileMatchCountryInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public SignInRepository2 get() {
		// Goes back to the module on every call; reuse of a single instance, if any, comes from
		// how the component scopes this binding.
		return provideInstance(this.module, this.signInInteractorProvider, this.paymentCountryInfoInteractorProvider, this.paymentProfileMatchCountryInteractorProvider, this.userManagerRepositoryProvider);
	}

	/**
	 * Alias of the constructor; it adds no null check.
	 */
	public static SignInComposedInteractorFactory create(AuthenticationModule module, Provider<SignInUseCase> signInInteractorProvider, Provider<PaymentProfileInteractor> paymentCountryInfoInteractorProvider, Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new SignInComposedInteractorFactory(module, signInInteractorProvider, paymentCountryInfoInteractorProvider, paymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider);
	}

	public static SignInRepository2 provideInstance(AuthenticationModule module, Provider<SignInUseCase> signInInteractorProvider, Provider<PaymentProfileInteractor> paymentCountryInfoInteractorProvider, Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		// Providers are called left to right, so the sign-in use case resolves first and the
		// preferences store last; a provider that throws stops those after it.
		return proxyProvideSignInComposedInteractor$app_release(module, signInInteractorProvider.get(), paymentCountryInfoInteractorProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), userManagerRepositoryProvider.get());
	}

	public static SignInRepository2 proxyProvideSignInComposedInteractor$app_release(AuthenticationModule instance, SignInUseCase signInInteractor, PaymentProfileInteractor paymentCountryInfoInteractor, PaymentProfileCountryMatcher paymentProfileMatchCountryInteractor, UserPreferencesStore userManagerRepository) {
		// Arguments pass by position and must match the parameter order of the module's
		// provideSignInComposedInteractor, which is reached by its JVM name.
		return Preconditions.checkNotNull(instance.provideSignInComposedInteractor$app_release(signInInteractor, paymentCountryInfoInteractor, paymentProfileMatchCountryInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
