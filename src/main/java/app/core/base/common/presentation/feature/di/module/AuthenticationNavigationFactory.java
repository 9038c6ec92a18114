/*
 * Turns navigator and tracker providers into the Gigya views' AuthenticationNavigation by calling
 * ZenithAuthModule. get() passes the stored module and providers to provideInstance, which
 * resolves each provider once, navigator first. The proxy then calls the module method and rejects
 * a null result. Each get builds a new object; the DoubleCheck wrapper in
 * DaggerZenithAuthComponent is what keeps one per component.
 */
package app.core.base.common.presentation.feature.di.module;

import app.navigation.Navigator;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the Gigya sign-in and sign-up option views.
 */
public final class AuthenticationNavigationFactory
		implements
		Factory<AuthenticationNavigation> {

	private final ZenithAuthModule module;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

	/**
	 * Unlike the Auth0 factory, this one takes no activity provider, because the module method
	 * needs only the navigator and the tracker.
	 */
	public AuthenticationNavigationFactory(ZenithAuthModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public AuthenticationNavigation get() {
		return provideInstance(this.module, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static AuthenticationNavigationFactory create(ZenithAuthModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new AuthenticationNavigationFactory(module, navigatorProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static AuthenticationNavigation provideInstance(ZenithAuthModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return proxyProvideAuthenticationNavigation$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static AuthenticationNavigation proxyProvideAuthenticationNavigation$app_release(ZenithAuthModule instance, Navigator navigator, Tracker calnovoAnalyticsRepository) {
		// Throws NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.provideAuthenticationNavigation$app_release(navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
