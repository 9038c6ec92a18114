/*
 * Supplies the home screen view to the dependency graph by asking the HomeModule it holds for it
 * on each get(). The instance path and the static path both end in one null-checked call to the
 * module.
 */
package app.injection.module;

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the home screen as its HomeView, through HomeModule.
 */
public final class HomeViewModule
		implements
		Factory<HomeView> {

	private final HomeModule module;

	public HomeViewModule(HomeModule module) {
		this.module = module;
	}

	@Override
	public HomeView get() {
		return provideInstance(this.module);
	}

	public static HomeViewModule create(HomeModule module) {
		return new HomeViewModule(Preconditions.checkNotNull(module));
	}

	public static HomeView provideInstance(HomeModule module) {
		return proxyProvideView$app_release(module);
	}

	public static HomeView proxyProvideView$app_release(HomeModule instance) {
		// A null from the module stops here with a NullPointerException carrying this message, so
		// it never reaches an injection site.
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
