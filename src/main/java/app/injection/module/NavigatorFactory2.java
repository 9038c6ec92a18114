/*
 * Follows the same flow as NavigatorFactory with an Activity in place of a Fragment. get() fetches
 * the activity and has ActivityModule2 build a navigator from it, rejecting a null result. Nothing
 * is cached between calls.
 */
package app.injection.module;

import android.app.Activity;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a Navigator through ActivityModule2 from the activity. The activity is fetched on every
 * get().
 */
public final class NavigatorFactory2
		implements
		Factory<Navigator> {

	private final ActivityModule2 module;
	private final Provider<Activity> activityProvider;

	public NavigatorFactory2(ActivityModule2 module, Provider<Activity> activityProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
	}

	@Override
	public Navigator get() {
		return provideInstance(this.module, this.activityProvider);
	}

	public static NavigatorFactory2 create(ActivityModule2 module, Provider<Activity> activityProvider) {
		// The module goes in unchecked. A null ActivityModule2 shows up as a NullPointerException
		// on get(), after the activity provider has already been called.
		return new NavigatorFactory2(module, activityProvider);
	}

	public static Navigator provideInstance(ActivityModule2 module, Provider<Activity> activityProvider) {
		return proxyProvideNavigator$app_release(module, activityProvider.get());
	}

	public static Navigator proxyProvideNavigator$app_release(ActivityModule2 instance, Activity activity) {
		// checkNotNull throws a NullPointerException with this message when ActivityModule2
		// returns null.
		return Preconditions.checkNotNull(instance.provideNavigator$app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
