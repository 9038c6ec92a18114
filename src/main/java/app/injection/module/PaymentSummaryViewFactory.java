/*
 * Hands Dagger the screen's own PaymentSummaryView through PaymentSummaryModule's provideView,
 * which returns the view the module was constructed with. No providers are needed, so get() goes
 * through provideInstance to the static proxy, which throws on a null view.
 */
package app.injection.module;

import cydenex.view.PaymentSummaryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the payment summary screen as its PaymentSummaryView, through PaymentSummaryModule.
 */
public final class PaymentSummaryViewFactory
		implements
		Factory<PaymentSummaryView> {

	private final PaymentSummaryModule module;

	public PaymentSummaryViewFactory(PaymentSummaryModule module) {
		this.module = module;
	}

	@Override
	public PaymentSummaryView get() {
		return provideInstance(this.module);
	}

	public static PaymentSummaryViewFactory create(PaymentSummaryModule module) {
		// Rejects a null module at creation, so that failure appears when the graph is wired
		// rather than on the first get().
		return new PaymentSummaryViewFactory(Preconditions.checkNotNull(module));
	}

	public static PaymentSummaryView provideInstance(PaymentSummaryModule module) {
		return proxyProvideView$app_release(module);
	}

	public static PaymentSummaryView proxyProvideView$app_release(PaymentSummaryModule instance) {
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
