/*
 * Dagger factory that gets PaymentFeatureFlags from PaymentModule, feeding it the AppConfig its
 * provider returns. get() goes through provideInstance, which reads the provider once per call,
 * and the proxy, which calls the module and turns a null result into a NullPointerException.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.PaymentFeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the payment method flags through PaymentModule.
 */
public final class PaymentMethodsInteractorFactory
		implements
		Factory<PaymentFeatureFlags> {

	/**
	 * Not null-checked here; a null module fails only at get().
	 */
	private final PaymentModule module;
	private final Provider<AppConfig> configurationRepositoryProvider;

	public PaymentMethodsInteractorFactory(PaymentModule module, Provider<AppConfig> configurationRepositoryProvider) {
		this.module = module;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
	}

	@Override
	public PaymentFeatureFlags get() {
		return provideInstance(this.module, this.configurationRepositoryProvider);
	}

	public static PaymentMethodsInteractorFactory create(PaymentModule module, Provider<AppConfig> configurationRepositoryProvider) {
		return new PaymentMethodsInteractorFactory(module, configurationRepositoryProvider);
	}

	/**
	 * The config is read afresh on each call, so the flags are built from whatever AppConfig the
	 * provider returns at that moment.
	 */
	public static PaymentFeatureFlags provideInstance(PaymentModule module, Provider<AppConfig> configurationRepositoryProvider) {
		return proxyProvidePaymentMethodsInteractor$app_release(module, configurationRepositoryProvider.get());
	}

	public static PaymentFeatureFlags proxyProvidePaymentMethodsInteractor$app_release(PaymentModule instance, AppConfig configurationRepository) {
		return Preconditions.checkNotNull(instance.providePaymentMethodsInteractor$app_release(configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
