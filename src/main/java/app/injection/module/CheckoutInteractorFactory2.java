/*
 * Yields a CheckoutInteractor through IssueListModule's providesCheckoutInteractor$app_release. It
 * uses the same three inputs as CheckoutInteractorFactory: an IssueAccessService, a
 * UserPreferencesStore and a CalnovoSdkInteractor. The module type passed in is the only thing in
 * this class that sets the two factories apart, since both produce the same type from the same
 * provider types.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.CheckoutInteractor;
import app.preferences.UserPreferencesStore;
import app.service.IssueAccessService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the checkout interactor through IssueListModule on every get().
 */
public final class CheckoutInteractorFactory2
		implements
		Factory<CheckoutInteractor> {

	private final IssueListModule module;
	private final Provider<? extends IssueAccessService> entitlementApiRepositoryProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;

	public CheckoutInteractorFactory2(IssueListModule module, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		this.module = module;
		this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
	}

	@Override
	public CheckoutInteractor get() {
		return provideInstance(this.module, this.entitlementApiRepositoryProvider, this.userManagerRepositoryProvider, this.calnovoSdkInteractorProvider);
	}

	public static CheckoutInteractorFactory2 create(IssueListModule module, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		// create validates the module before construction, but the plain constructor does not. A
		// null provider is caught by neither path until get() calls it.
		return new CheckoutInteractorFactory2(Preconditions.checkNotNull(module), entitlementApiRepositoryProvider, userManagerRepositoryProvider, calnovoSdkInteractorProvider);
	}

	public static CheckoutInteractor provideInstance(IssueListModule module, Provider<? extends IssueAccessService> entitlementApiRepositoryProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		// Each call pulls values from all three providers in argument order. Nothing is kept
		// between calls, so no result is cached by this class.
		return proxyProvidesCheckoutInteractor$app_release(module, entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoSdkInteractorProvider.get());
	}

	public static CheckoutInteractor proxyProvidesCheckoutInteractor$app_release(IssueListModule instance, IssueAccessService entitlementApiRepository, UserPreferencesStore userManagerRepository, CalnovoSdkInteractor calnovoSdkInteractor) {
		// The module must return a non-null interactor. Otherwise this throws a
		// NullPointerException carrying the message below rather than handing null to the caller.
		return Preconditions.checkNotNull(instance.providesCheckoutInteractor$app_release(entitlementApiRepository, userManagerRepository, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
