/*
 * Supplies a PartialSignInPresenterContract by resolving a Navigator and a Tracker and passing
 * them to FHAuthActionsModule's sign-up presenter method. get() goes through provideInstance,
 * which unwraps the two Providers, and then to the proxy, which calls the module and rejects null.
 * No instance is kept, so each get() asks the module for a presenter again.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Navigator;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.PartialSignInPresenterContract;
import javax.inject.Provider;

public final class FHAuthSignUpPresenterFactory
		implements
		Factory<PartialSignInPresenterContract> {

	private final FHAuthActionsModule module;
	private final Provider<Navigator> navigatorProvider;
	/**
	 * Source of the analytics Tracker that is handed to the presenter alongside the navigator.
	 */
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

	public FHAuthSignUpPresenterFactory(FHAuthActionsModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public PartialSignInPresenterContract get() {
		return provideInstance(this.module, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static FHAuthSignUpPresenterFactory create(FHAuthActionsModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new FHAuthSignUpPresenterFactory(module, navigatorProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static PartialSignInPresenterContract provideInstance(FHAuthActionsModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		// The Navigator is resolved before the Tracker because Java evaluates arguments left to
		// right. If the navigator provider fails, the tracker is never requested.
		return proxyProvideFHAuthSignUpPresenter$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static PartialSignInPresenterContract proxyProvideFHAuthSignUpPresenter$app_release(FHAuthActionsModule instance, Navigator navigator, Tracker calnovoAnalyticsRepository) {
		// A null presenter from the module is turned into a NullPointerException with this message
		// rather than returned.
		return Preconditions.checkNotNull(instance.provideFHAuthSignUpPresenter$app_release(navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
