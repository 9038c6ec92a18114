/*
 * Supplies the payment summary presenter, as a PaymentSummaryContract, to Dagger from
 * PaymentSummaryModule's providePresenter. The factory holds the module and five providers: the
 * view, the summary interactor, the profile store, the issue access repository and the navigator.
 * get() sends them to provideInstance, which resolves each provider and calls the static proxy.
 * The proxy invokes the module under its $app_release name and turns a null result into a
 * NullPointerException. Schedulers are not among the inputs because the module supplies them
 * itself.
 */
package app.injection.module;

import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.PaymentInformationRepository;
import app.domain.interactor.PaymentProfileStore;
import app.navigation.Navigator;
import cydenex.view.PaymentSummaryContract;
import cydenex.view.PaymentSummaryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the payment summary presenter through PaymentSummaryModule.
 */
public final class PaymentSummaryPresenterFactory
		implements
		Factory<PaymentSummaryContract> {

	private final PaymentSummaryModule module;
	private final Provider<PaymentSummaryView> viewProvider;
	/**
	 * Declared as PaymentInformationRepository; in PaymentSummaryModule that binding is built as a
	 * PaymentSummaryInteractor.
	 */
	private final Provider<PaymentInformationRepository> interactorProvider;
	private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;
	private final Provider<IssueAccessRepository> issueValidationStateInteractorProvider;
	private final Provider<Navigator> navigatorProvider;

	public PaymentSummaryPresenterFactory(PaymentSummaryModule module, Provider<PaymentSummaryView> viewProvider, Provider<PaymentInformationRepository> interactorProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<IssueAccessRepository> issueValidationStateInteractorProvider, Provider<Navigator> navigatorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.interactorProvider = interactorProvider;
		this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
		this.issueValidationStateInteractorProvider = issueValidationStateInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public PaymentSummaryContract get() {
		// There is no caching here: each get() resolves all five providers again and calls the
		// module again.
		return provideInstance(this.module, this.viewProvider, this.interactorProvider, this.paymentInfoStorageInteractorProvider, this.issueValidationStateInteractorProvider, this.navigatorProvider);
	}

	/**
	 * Takes the module as given; a null module surfaces only when get() reaches the module call.
	 */
	public static PaymentSummaryPresenterFactory create(PaymentSummaryModule module, Provider<PaymentSummaryView> viewProvider, Provider<PaymentInformationRepository> interactorProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<IssueAccessRepository> issueValidationStateInteractorProvider, Provider<Navigator> navigatorProvider) {
		return new PaymentSummaryPresenterFactory(module, viewProvider, interactorProvider, paymentInfoStorageInteractorProvider, issueValidationStateInteractorProvider, navigatorProvider);
	}

	public static PaymentSummaryContract provideInstance(PaymentSummaryModule module, Provider<PaymentSummaryView> viewProvider, Provider<PaymentInformationRepository> interactorProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<IssueAccessRepository> issueValidationStateInteractorProvider, Provider<Navigator> navigatorProvider) {
		// Providers are queried left to right, view first, before the module method runs; an
		// exception from any of them leaves the presenter unbuilt.
		return proxyProvidePresenter$app_release(module, viewProvider.get(), interactorProvider.get(), paymentInfoStorageInteractorProvider.get(), issueValidationStateInteractorProvider.get(), navigatorProvider.get());
	}

	public static PaymentSummaryContract proxyProvidePresenter$app_release(PaymentSummaryModule instance, PaymentSummaryView view, PaymentInformationRepository interactor, PaymentProfileStore paymentInfoStorageInteractor, IssueAccessRepository issueValidationStateInteractor, Navigator navigator) {
		// Only the returned presenter is checked for null here.
		return Preconditions.checkNotNull(instance.providePresenter$app_release(view, interactor, paymentInfoStorageInteractor, issueValidationStateInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
