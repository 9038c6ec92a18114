/*
 * Dagger factory that combines a PaymentProfileInteractor2 and a PaymentProfileStore into a
 * PaymentProfileInteractor through AuthenticationModule. Its first input is the type
 * PaymentInfoInteractorFactory produces, and each get() calls that interactor's provider first,
 * then the store's. get() goes through provideInstance, which unwraps both providers, and then the
 * proxy method, which calls the module and rejects a null result.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileInteractor;
import app.domain.interactor.PaymentProfileInteractor2;
import app.domain.interactor.PaymentProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the interactor that copies the payment profile country into the preferences.
 */
public final class PaymentInformationInteractorFactory
		implements
		Factory<PaymentProfileInteractor> {

	private final AuthenticationModule module;
	private final Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider;
	private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;

	public PaymentInformationInteractorFactory(AuthenticationModule module, Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider) {
		this.module = module;
		this.paymentInfoInteractorProvider = paymentInfoInteractorProvider;
		this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
	}

	@Override
	public PaymentProfileInteractor get() {
		return provideInstance(this.module, this.paymentInfoInteractorProvider, this.paymentInfoStorageInteractorProvider);
	}

	public static PaymentInformationInteractorFactory create(AuthenticationModule module, Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider) {
		return new PaymentInformationInteractorFactory(module, paymentInfoInteractorProvider, paymentInfoStorageInteractorProvider);
	}

	/**
	 * The interactor provider is read before the store provider; an exception from the first
	 * leaves the second uncalled and no result is built.
	 */
	public static PaymentProfileInteractor provideInstance(AuthenticationModule module, Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider) {
		return proxyProvidePaymentInformationInteractor$app_release(module, paymentInfoInteractorProvider.get(), paymentInfoStorageInteractorProvider.get());
	}

	/**
	 * Throws NullPointerException with this message if the module method returns null; the two
	 * arguments themselves are not checked.
	 */
	public static PaymentProfileInteractor proxyProvidePaymentInformationInteractor$app_release(AuthenticationModule instance, PaymentProfileInteractor2 paymentInfoInteractor, PaymentProfileStore paymentInfoStorageInteractor) {
		return Preconditions.checkNotNull(instance.providePaymentInformationInteractor$app_release(paymentInfoInteractor, paymentInfoStorageInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
