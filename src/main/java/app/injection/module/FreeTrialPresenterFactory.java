/*
 * provideInstance reads the navigator and then the subscription-status interactor, and passes them
 * to FreeTrialModule's presenter method. A null result from that method throws a
 * NullPointerException with the message. create() rejects a null module at once.
 */
package app.injection.module;

import app.domain.interactor.SubscriptionStatus;
import app.issue.detail.view.FreeTrialPresenter;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the free-trial presenter through FreeTrialModule on every get(), with the free-trial screen
 * as its view.
 */
public final class FreeTrialPresenterFactory
		implements
		Factory<FreeTrialPresenter> {

	private final FreeTrialModule module;
	private final Provider<? extends Navigator> navigatorProvider;
	/**
	 * This provider is read second, after the navigator, matching the module method's parameter
	 * order.
	 */
	private final Provider<? extends SubscriptionStatus> freeTrialInteractorProvider;

	public FreeTrialPresenterFactory(FreeTrialModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends SubscriptionStatus> freeTrialInteractorProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.freeTrialInteractorProvider = freeTrialInteractorProvider;
	}

	@Override
	public FreeTrialPresenter get() {
		return provideInstance(this.module, this.navigatorProvider, this.freeTrialInteractorProvider);
	}

	public static FreeTrialPresenterFactory create(FreeTrialModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends SubscriptionStatus> freeTrialInteractorProvider) {
		return new FreeTrialPresenterFactory(Preconditions.checkNotNull(module), navigatorProvider, freeTrialInteractorProvider);
	}

	public static FreeTrialPresenter provideInstance(FreeTrialModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends SubscriptionStatus> freeTrialInteractorProvider) {
		// Each call runs the module method, which constructs a new presenter. The screen it wraps
		// is always the activity the module was built with.
		return proxyProvideFreeTrialPresenter$app_release(module, navigatorProvider.get(), freeTrialInteractorProvider.get());
	}

	public static FreeTrialPresenter proxyProvideFreeTrialPresenter$app_release(FreeTrialModule instance, Navigator navigator, SubscriptionStatus freeTrialInteractor) {
		return Preconditions.checkNotNull(instance.provideFreeTrialPresenter$app_release(navigator, freeTrialInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
