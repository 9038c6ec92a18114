/*
 * Supplies a SubscriptionPurchaseView by asking an IssueListModule to build one. Its inputs are a
 * SubscriptionView, the MagazineProfileInteractor (the type the MagazineProfileModule factory
 * produces), checkout and payment collaborators, user preferences, a navigator, an issue mapper
 * and coroutine dispatchers. create() null-checks the module and stores eight providers. get()
 * goes through provideInstance, which resolves each provider once, then through the proxy, which
 * calls the module and refuses a null. Nothing is cached, so each get() makes a fresh call into
 * the module.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.MagazineProfileInteractor;
import app.domain.interactor.PaymentRepository;
import app.issue.detail.view.SubscriptionPurchaseView;
import app.issue.detail.view.SubscriptionView;
import app.issue.mapping.IssueDetailMapper;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the magazine profile presenter through IssueListModule on every get().
 */
public final class MagazineProfilePresenterFactory
		implements
		Factory<SubscriptionPurchaseView> {

	/**
	 * This object's provideMagazineProfilePresenter$app_release method builds the result. It is
	 * passed explicitly to the static methods.
	 */
	private final IssueListModule module;
	/**
	 * Yields the view the result is built around. It is the first provider resolved in
	 * provideInstance.
	 */
	private final Provider<? extends SubscriptionView> viewProvider;
	private final Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider;
	private final Provider<? extends CheckoutInteractor> checkoutInteractorProvider;
	private final Provider<? extends PaymentRepository> purchaseInteractorProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends IssueDetailMapper> issueMapperProvider;
	private final Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider;

	/**
	 * No null checks happen here. A null provider shows up as a NullPointerException inside
	 * provideInstance on the first get().
	 */
	public MagazineProfilePresenterFactory(IssueListModule module, Provider<? extends SubscriptionView> viewProvider, Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<? extends CheckoutInteractor> checkoutInteractorProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider, Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.magazineProfileInteractorProvider = magazineProfileInteractorProvider;
		this.checkoutInteractorProvider = checkoutInteractorProvider;
		this.purchaseInteractorProvider = purchaseInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.navigatorProvider = navigatorProvider;
		this.issueMapperProvider = issueMapperProvider;
		this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
	}

	/**
	 * Routes through provideInstance with the stored module and providers, keeping one
	 * construction path for instance and static callers.
	 */
	@Override
	public SubscriptionPurchaseView get() {
		return provideInstance(this.module, this.viewProvider, this.magazineProfileInteractorProvider, this.checkoutInteractorProvider, this.purchaseInteractorProvider, this.userManagerRepositoryProvider, this.navigatorProvider, this.issueMapperProvider, this.readerCoroutineDispatchersProvider);
	}

	/**
	 * Only the module is checked: a null module throws NullPointerException here, while the eight
	 * providers are stored as given.
	 */
	public static MagazineProfilePresenterFactory create(IssueListModule module, Provider<? extends SubscriptionView> viewProvider, Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<? extends CheckoutInteractor> checkoutInteractorProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider, Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider) {
		return new MagazineProfilePresenterFactory(Preconditions.checkNotNull(module), viewProvider, magazineProfileInteractorProvider, checkoutInteractorProvider, purchaseInteractorProvider, userManagerRepositoryProvider, navigatorProvider, issueMapperProvider, readerCoroutineDispatchersProvider);
	}

	/**
	 * Resolves the providers in argument order, view first and dispatchers last. An exception from
	 * any of them aborts the call before the module is reached.
	 */
	public static SubscriptionPurchaseView provideInstance(IssueListModule module, Provider<? extends SubscriptionView> viewProvider, Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<? extends CheckoutInteractor> checkoutInteractorProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider, Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider) {
		return proxyProvideMagazineProfilePresenter$app_release(module, viewProvider.get(), magazineProfileInteractorProvider.get(), checkoutInteractorProvider.get(), purchaseInteractorProvider.get(), userManagerRepositoryProvider.get(), navigatorProvider.get(), issueMapperProvider.get(), readerCoroutineDispatchersProvider.get());
	}

	/**
	 * Argument order must match the module method's parameter list. Two of the parameters share a
	 * type family with other bindings, so a swap here would not always be caught by type checks.
	 */
	public static SubscriptionPurchaseView proxyProvideMagazineProfilePresenter$app_release(IssueListModule instance, SubscriptionView view, MagazineProfileInteractor magazineProfileInteractor, CheckoutInteractor checkoutInteractor, PaymentRepository purchaseInteractor, UserPreferencesStore userManagerRepository, Navigator navigator, IssueDetailMapper issueMapper, CoroutineDispatchers readerCoroutineDispatchers) {
		// A null from the module raises a NullPointerException with this message instead of
		// returning null to the caller.
		return Preconditions.checkNotNull(instance.provideMagazineProfilePresenter$app_release(view, magazineProfileInteractor, checkoutInteractor, purchaseInteractor, userManagerRepository, navigator, issueMapper, readerCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
