/*
 * Adapts FragmentModule2's navigator method to a Dagger Factory. get() fetches the fragment from
 * its provider and passes it to the module, whose result must not be null. No navigator is kept
 * here between calls.
 */
package app.injection.module;

import androidx.fragment.app.Fragment;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a Navigator through FragmentModule2 from the fragment. The fragment is fetched on every
 * get(), so it must be attached to its activity by then.
 */
public final class NavigatorFactory
		implements
		Factory<Navigator> {

	private final FragmentModule2 module;
	private final Provider<Fragment> fragmentProvider;

	public NavigatorFactory(FragmentModule2 module, Provider<Fragment> fragmentProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
	}

	@Override
	public Navigator get() {
		return provideInstance(this.module, this.fragmentProvider);
	}

	public static NavigatorFactory create(FragmentModule2 module, Provider<Fragment> fragmentProvider) {
		// Unlike create in MyLibraryViewFactory, this create does no null check on the module. A
		// null module fails only once get() reaches the module call.
		return new NavigatorFactory(module, fragmentProvider);
	}

	public static Navigator provideInstance(FragmentModule2 module, Provider<Fragment> fragmentProvider) {
		// The fragment is fetched before the module is called, so the module sees whichever
		// fragment the provider supplies at that moment.
		return proxyProvideNavigator$app_release(module, fragmentProvider.get());
	}

	public static Navigator proxyProvideNavigator$app_release(FragmentModule2 instance, Fragment fragment) {
		return Preconditions.checkNotNull(instance.provideNavigator$app_release(fragment), "Cannot return null from a non-@Nullable @Provides method");
	}
}
