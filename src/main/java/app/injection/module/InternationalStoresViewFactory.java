/*
 * Supplies the international stores view by asking InternationalStoresModule for it on each get().
 * The call goes through the static provideInstance and a null-checking proxy.
 */
package app.injection.module;

import cydenex.view.NewsstandsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the international stores screen as its NewsstandsView, through InternationalStoresModule.
 */
public final class InternationalStoresViewFactory
		implements
		Factory<NewsstandsView> {

	private final InternationalStoresModule module;

	public InternationalStoresViewFactory(InternationalStoresModule module) {
		this.module = module;
	}

	@Override
	public NewsstandsView get() {
		return provideInstance(this.module);
	}

	public static InternationalStoresViewFactory create(InternationalStoresModule module) {
		// A null module is rejected here, at creation, rather than on the first get().
		return new InternationalStoresViewFactory(Preconditions.checkNotNull(module));
	}

	public static NewsstandsView provideInstance(InternationalStoresModule module) {
		return proxyProvideView$app_release(module);
	}

	public static NewsstandsView proxyProvideView$app_release(InternationalStoresModule instance) {
		// A null view fails here with a NullPointerException carrying this message.
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
