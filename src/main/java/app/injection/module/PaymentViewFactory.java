/*
 * Hands Dagger the PaymentView that PaymentModule's provideView$app_release returns. get() needs
 * no providers; it goes through provideInstance to the static proxy, which throws
 * NullPointerException on a null view.
 */
package app.injection.module;

import cydenex.view.PaymentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the payment information screen as its PaymentView, through PaymentModule.
 */
public final class PaymentViewFactory
		implements
		Factory<PaymentView> {

	private final PaymentModule module;

	public PaymentViewFactory(PaymentModule module) {
		this.module = module;
	}

	@Override
	public PaymentView get() {
		return provideInstance(this.module);
	}

	public static PaymentViewFactory create(PaymentModule module) {
		// The module is null-checked here, once, when the factory is created.
		return new PaymentViewFactory(Preconditions.checkNotNull(module));
	}

	public static PaymentView provideInstance(PaymentModule module) {
		return proxyProvideView$app_release(module);
	}

	public static PaymentView proxyProvideView$app_release(PaymentModule instance) {
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
