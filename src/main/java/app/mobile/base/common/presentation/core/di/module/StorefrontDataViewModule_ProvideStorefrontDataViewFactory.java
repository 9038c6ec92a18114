/*
 * Supplies the StorefrontView by asking StorefrontModule for it, with no other inputs. get(),
 * provideInstance and the proxy method form one chain that ends in the module's provider method.
 * The result is checked, so a null view fails with a NullPointerException instead of reaching
 * consumers.
 */
package app.mobile.base.common.presentation.core.di.module;

import app.injection.module.StorefrontModule;
import app.storefront.view.StorefrontView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Shop tab's view ({@link StorefrontModule}).
 */
public final class StorefrontDataViewModule_ProvideStorefrontDataViewFactory
		implements
		Factory<StorefrontView> {

	private final StorefrontModule module;

	public StorefrontDataViewModule_ProvideStorefrontDataViewFactory(StorefrontModule module) {
		this.module = module;
	}

	@Override
	public StorefrontView get() {
		return provideInstance(this.module);
	}

	public static StorefrontDataViewModule_ProvideStorefrontDataViewFactory create(StorefrontModule module) {
		// A null module fails here, when the factory is created, rather than on the first get().
		return new StorefrontDataViewModule_ProvideStorefrontDataViewFactory(Preconditions.checkNotNull(module));
	}

	public static StorefrontView provideInstance(StorefrontModule module) {
		return proxyProvideStorefrontDataView$app_release(module);
	}

	public static StorefrontView proxyProvideStorefrontDataView$app_release(StorefrontModule instance) {
		return Preconditions.checkNotNull(instance.provideStorefrontDataView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
