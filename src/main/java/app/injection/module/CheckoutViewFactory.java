/*
 * Passes the PaymentMethodView that PurchaseConfirmationModule returns into the graph, asking the
 * module again on each get() and throwing NullPointerException if it returns null.
 */
package app.injection.module;

import app.issue.detail.view.PaymentMethodView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands out the purchase confirmation screen as the PaymentMethodView, through
 * PurchaseConfirmationModule.
 */
public final class CheckoutViewFactory
		implements
		Factory<PaymentMethodView> {

	private final PurchaseConfirmationModule module;

	public CheckoutViewFactory(PurchaseConfirmationModule module) {
		this.module = module;
	}

	@Override
	public PaymentMethodView get() {
		// No providers are needed, because the view comes from the module itself.
		return provideInstance(this.module);
	}

	public static CheckoutViewFactory create(PurchaseConfirmationModule module) {
		// Fails fast on a null module, so a wiring error shows up at creation rather than at first
		// injection.
		return new CheckoutViewFactory(Preconditions.checkNotNull(module));
	}

	public static PaymentMethodView provideInstance(PurchaseConfirmationModule module) {
		return proxyProvideView$app_release(module);
	}

	public static PaymentMethodView proxyProvideView$app_release(PurchaseConfirmationModule instance) {
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
