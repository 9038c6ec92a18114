/*
 * Turns the activity, navigator and tracker providers into an Auth0 presenter by calling
 * SignInModule. get() passes its stored module and providers to provideInstance, which resolves
 * each provider once and hands the values to the proxy. The proxy calls the module method and
 * rejects a null result. The factory keeps no cache of its own; DaggerAuth0Component wraps it in
 * DoubleCheck so the module method runs once per component.
 */
package app.core.base.common.presentation.feature.di.module;

import android.app.Activity;
import app.navigation.Navigator;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the Auth0 option views.
 */
public final class Auth0SignInPresenterFactory
		implements
		Factory<Auth0SignInView> {

	private final SignInModule module;
	private final Provider<Activity> activityProvider;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

	public Auth0SignInPresenterFactory(SignInModule module, Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public Auth0SignInView get() {
		return provideInstance(this.module, this.activityProvider, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static Auth0SignInPresenterFactory create(SignInModule module, Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new Auth0SignInPresenterFactory(module, activityProvider, navigatorProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static Auth0SignInView provideInstance(SignInModule module, Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		// Providers are resolved in argument order: activity, then navigator, then tracker. A
		// failure in any one of them stops the presenter from being built.
		return proxyProvideAuth0SignInPresenter$app_release(module, activityProvider.get(), navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static Auth0SignInView proxyProvideAuth0SignInPresenter$app_release(SignInModule instance, Activity activity, Navigator navigator, Tracker calnovoAnalyticsRepository) {
		// A null from the module throws NullPointerException with this message instead of being
		// injected.
		return Preconditions.checkNotNull(instance.provideAuth0SignInPresenter$app_release(activity, navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
