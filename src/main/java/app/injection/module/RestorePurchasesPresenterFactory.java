/*
 * Supplies the RestorePurchasesPresenter by collecting four dependencies from their providers: the
 * restore interactor, the guest entitlements merger, the purchase restorer and the coroutine
 * dispatchers. It passes them to RestorePurchasesModule, which adds the activity it holds. get()
 * goes through the static provideInstance, which unwraps the providers, and then through the proxy
 * method, which rejects a null presenter. Nothing is cached here, so each get() asks every
 * provider again and calls the module once.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.domain.interactor.PurchaseRestorer;
import app.domain.interactor.PurchaseRestorer2;
import app.settings.presenter.RestorePurchasesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the restore-purchases presenter through RestorePurchasesModule on every get(), with the
 * restore screen as its view.
 */
public final class RestorePurchasesPresenterFactory
		implements
		Factory<RestorePurchasesPresenter> {

	private final RestorePurchasesModule module;
	/**
	 * The fields follow the parameter order of the module method, not that of the presenter
	 * constructor. The module does the reordering.
	 */
	private final Provider<? extends PurchaseRestorer2> restorePurchasesInteractorProvider;
	private final Provider<? extends GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider;
	/**
	 * This provider is asked separately from the restore interactor's provider, even though the
	 * restore interactor is itself built on a PurchaseRestorer.
	 */
	private final Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider;
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	public RestorePurchasesPresenterFactory(RestorePurchasesModule module, Provider<? extends PurchaseRestorer2> restorePurchasesInteractorProvider, Provider<? extends GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider, Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.restorePurchasesInteractorProvider = restorePurchasesInteractorProvider;
		this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
		this.googleInAppPurchaseInteractorProvider = googleInAppPurchaseInteractorProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public RestorePurchasesPresenter get() {
		return provideInstance(this.module, this.restorePurchasesInteractorProvider, this.guestUserMigrationInteractorProvider, this.googleInAppPurchaseInteractorProvider, this.coroutineDispatchersProvider);
	}

	public static RestorePurchasesPresenterFactory create(RestorePurchasesModule module, Provider<? extends PurchaseRestorer2> restorePurchasesInteractorProvider, Provider<? extends GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider, Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// A null module fails here with a NullPointerException. The four providers are kept
		// without checks and are first touched in get().
		return new RestorePurchasesPresenterFactory(Preconditions.checkNotNull(module), restorePurchasesInteractorProvider, guestUserMigrationInteractorProvider, googleInAppPurchaseInteractorProvider, coroutineDispatchersProvider);
	}

	public static RestorePurchasesPresenter provideInstance(RestorePurchasesModule module, Provider<? extends PurchaseRestorer2> restorePurchasesInteractorProvider, Provider<? extends GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider, Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Providers are read left to right, one get() each. The restore interactor's whole chain
		// is therefore resolved before the merger, the restorer and the dispatchers.
		return proxyProvideRestorePurchasesPresenter$app_release(module, restorePurchasesInteractorProvider.get(), guestUserMigrationInteractorProvider.get(), googleInAppPurchaseInteractorProvider.get(), coroutineDispatchersProvider.get());
	}

	public static RestorePurchasesPresenter proxyProvideRestorePurchasesPresenter$app_release(RestorePurchasesModule instance, PurchaseRestorer2 restorePurchasesInteractor, GuestUserEntitlementsMerger guestUserMigrationInteractor, PurchaseRestorer googleInAppPurchaseInteractor, CoroutineDispatchers coroutineDispatchers) {
		// A null presenter from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideRestorePurchasesPresenter$app_release(restorePurchasesInteractor, guestUserMigrationInteractor, googleInAppPurchaseInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
