/*
 * Supplies the PurchaseRestorer2 that RestorePurchasesModule builds from three collaborators: the
 * purchase restorer, the library issues interactor and the tracker. Each get() pulls one value
 * from each provider, in that order, and hands them to the module's
 * provideRestorePurchasesInteractor$app_release. That result must be non-null. The factory stores
 * only the module and the providers, so caching, if any, comes from how the providers are scoped.
 */
package app.injection.module;

import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.PurchaseRestorer;
import app.domain.interactor.PurchaseRestorer2;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the restore-purchases interactor through RestorePurchasesModule on every get().
 */
public final class RestorePurchasesInteractorFactory
		implements
		Factory<PurchaseRestorer2> {

	private final RestorePurchasesModule module;
	/**
	 * The same PurchaseRestorer binding that the presenter factory also asks for, so both the
	 * restore interactor and the presenter depend on it.
	 */
	private final Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider;
	private final Provider<? extends LibraryIssuesInteractor> librarySyncInteractorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;

	public RestorePurchasesInteractorFactory(RestorePurchasesModule module, Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider, Provider<? extends LibraryIssuesInteractor> librarySyncInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.googleInAppPurchaseInteractorProvider = googleInAppPurchaseInteractorProvider;
		this.librarySyncInteractorProvider = librarySyncInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public PurchaseRestorer2 get() {
		return provideInstance(this.module, this.googleInAppPurchaseInteractorProvider, this.librarySyncInteractorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static RestorePurchasesInteractorFactory create(RestorePurchasesModule module, Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider, Provider<? extends LibraryIssuesInteractor> librarySyncInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// A null module fails here with a NullPointerException. The three providers are stored
		// without a check.
		return new RestorePurchasesInteractorFactory(Preconditions.checkNotNull(module), googleInAppPurchaseInteractorProvider, librarySyncInteractorProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static PurchaseRestorer2 provideInstance(RestorePurchasesModule module, Provider<? extends PurchaseRestorer> googleInAppPurchaseInteractorProvider, Provider<? extends LibraryIssuesInteractor> librarySyncInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// Arguments are evaluated left to right, so the purchase restorer is resolved first, then
		// the library issues interactor, then the tracker. Each provider is read exactly once per
		// call.
		return proxyProvideRestorePurchasesInteractor$app_release(module, googleInAppPurchaseInteractorProvider.get(), librarySyncInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static PurchaseRestorer2 proxyProvideRestorePurchasesInteractor$app_release(RestorePurchasesModule instance, PurchaseRestorer googleInAppPurchaseInteractor, LibraryIssuesInteractor librarySyncInteractor, Tracker calnovoAnalyticsRepository) {
		// Turns a null return from the module into a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideRestorePurchasesInteractor$app_release(googleInAppPurchaseInteractor, librarySyncInteractor, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
