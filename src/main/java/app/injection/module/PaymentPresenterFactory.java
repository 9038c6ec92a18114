/*
 * Dagger factory that gets a PaymentPresenter from PaymentModule, wiring in the view, a
 * PaymentProfileInteractor2, a RegionsInteractor, a CreditCardExpirationProvider,
 * PaymentFeatureFlags and a project id. get() forwards its stored module and six providers to
 * provideInstance, which reads each one and calls the proxy; the proxy invokes the module and
 * rejects a null presenter. PaymentFeatureFlags is the type PaymentMethodsInteractorFactory
 * produces and PaymentProfileInteractor2 the type PaymentInfoInteractorFactory produces, so
 * getting a presenter also calls whatever providers supply those.
 */
package app.injection.module;

import app.domain.interactor.CreditCardExpirationProvider;
import app.domain.interactor.PaymentFeatureFlags;
import app.domain.interactor.PaymentProfileInteractor2;
import app.domain.interactor.RegionsInteractor;
import cydenex.view.PaymentPresenter;
import cydenex.view.PaymentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the payment information presenter through PaymentModule.
 */
public final class PaymentPresenterFactory
		implements
		Factory<PaymentPresenter> {

	/**
	 * Stored without a null check; a null module fails at the first get().
	 */
	private final PaymentModule module;
	/**
	 * The view comes from a provider like any other input, so the presenter receives the view that
	 * provider returns at the time get() runs.
	 */
	private final Provider<PaymentView> viewProvider;
	private final Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider;
	private final Provider<RegionsInteractor> regionsInteractorProvider;
	private final Provider<CreditCardExpirationProvider> timeInteractorProvider;
	private final Provider<PaymentFeatureFlags> paymentMethodsInteractorProvider;
	/**
	 * A boxed Integer passed on without unboxing, so this factory itself does not fail on a null
	 * id.
	 */
	private final Provider<Integer> projectIdProvider;

	public PaymentPresenterFactory(PaymentModule module, Provider<PaymentView> viewProvider, Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<RegionsInteractor> regionsInteractorProvider, Provider<CreditCardExpirationProvider> timeInteractorProvider, Provider<PaymentFeatureFlags> paymentMethodsInteractorProvider, Provider<Integer> projectIdProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.paymentInfoInteractorProvider = paymentInfoInteractorProvider;
		this.regionsInteractorProvider = regionsInteractorProvider;
		this.timeInteractorProvider = timeInteractorProvider;
		this.paymentMethodsInteractorProvider = paymentMethodsInteractorProvider;
		this.projectIdProvider = projectIdProvider;
	}

	@Override
	public PaymentPresenter get() {
		return provideInstance(this.module, this.viewProvider, this.paymentInfoInteractorProvider, this.regionsInteractorProvider, this.timeInteractorProvider, this.paymentMethodsInteractorProvider, this.projectIdProvider);
	}

	public static PaymentPresenterFactory create(PaymentModule module, Provider<PaymentView> viewProvider, Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<RegionsInteractor> regionsInteractorProvider, Provider<CreditCardExpirationProvider> timeInteractorProvider, Provider<PaymentFeatureFlags> paymentMethodsInteractorProvider, Provider<Integer> projectIdProvider) {
		return new PaymentPresenterFactory(module, viewProvider, paymentInfoInteractorProvider, regionsInteractorProvider, timeInteractorProvider, paymentMethodsInteractorProvider, projectIdProvider);
	}

	/**
	 * Providers are read left to right, view first and project id last; if one throws, the later
	 * ones are skipped and no presenter is built.
	 */
	public static PaymentPresenter provideInstance(PaymentModule module, Provider<PaymentView> viewProvider, Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider, Provider<RegionsInteractor> regionsInteractorProvider, Provider<CreditCardExpirationProvider> timeInteractorProvider, Provider<PaymentFeatureFlags> paymentMethodsInteractorProvider, Provider<Integer> projectIdProvider) {
		return proxyProvidePresenter$app_release(module, viewProvider.get(), paymentInfoInteractorProvider.get(), regionsInteractorProvider.get(), timeInteractorProvider.get(), paymentMethodsInteractorProvider.get(), projectIdProvider.get());
	}

	public static PaymentPresenter proxyProvidePresenter$app_release(PaymentModule instance, PaymentView view, PaymentProfileInteractor2 paymentInfoInteractor, RegionsInteractor regionsInteractor, CreditCardExpirationProvider timeInteractor, PaymentFeatureFlags paymentMethodsInteractor, Integer projectId) {
		// Throws NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.providePresenter$app_release(view, paymentInfoInteractor, regionsInteractor, timeInteractor, paymentMethodsInteractor, projectId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
