/*
 * Dagger factory that hands out the DalreVioView held by a DalreVioModule: get() forwards to the
 * static provideInstance, which calls the module's provider method and rejects a null result.
 */
package app.injection.module;

import app.featured.contract.DalreVioView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Explore screen's view, from {@link DalreVioModule} or {@link LatestNewsModule}.
 */
public final class DalreVioViewModule
		implements
		Factory<DalreVioView> {

	private final DalreVioModule module;

	public DalreVioViewModule(DalreVioModule module) {
		this.module = module;
	}

	@Override
	public DalreVioView get() {
		return provideInstance(this.module);
	}

	public static DalreVioViewModule create(DalreVioModule module) {
		return new DalreVioViewModule(Preconditions.checkNotNull(module));
	}

	public static DalreVioView provideInstance(DalreVioModule module) {
		return proxyProvideView$app_release(module);
	}

	public static DalreVioView proxyProvideView$app_release(DalreVioModule instance) {
		// A null view from the module throws NullPointerException with this message here, so
		// callers never receive null.
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
