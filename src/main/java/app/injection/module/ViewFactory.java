/*
 * Dagger factory for the PurchaseView binding. Every get() asks FreePurchaseModule.provideView
 * again and keeps nothing.
 */
package app.injection.module;

import app.issue.detail.view.PurchaseView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands out the free purchase dialog as the PurchaseView, through FreePurchaseModule.
 */
public final class ViewFactory
		implements
		Factory<PurchaseView> {

	private final FreePurchaseModule module;

	public ViewFactory(FreePurchaseModule module) {
		this.module = module;
	}

	@Override
	public PurchaseView get() {
		return provideInstance(this.module);
	}

	public static ViewFactory create(FreePurchaseModule module) {
		// A null module is rejected at creation rather than on the first get().
		return new ViewFactory(Preconditions.checkNotNull(module));
	}

	public static PurchaseView provideInstance(FreePurchaseModule module) {
		return proxyProvideView$app_release(module);
	}

	public static PurchaseView proxyProvideView$app_release(FreePurchaseModule instance) {
		// Throws a NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
