/*
 * Supplies a LegalInfoContract by resolving a Navigator, AppConfig, Tracker and ResourceProvider
 * from stored providers and passing them to LegalInformationModule's presenter method. Calls run
 * from get() to provideInstance and then to the proxy method. Each of these static steps can be
 * used without a factory instance. The module's result is null-checked before it is returned.
 * Nothing is cached, so each get() repeats the whole chain.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.navigation.Navigator;
import app.resources.ResourceProvider;
import app.tracking.api.Tracker;
import cydenex.view.LegalInfoContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the legal information presenter through LegalInformationModule.
 */
public final class LegalInformationPresenterProvider
		implements
		Factory<LegalInfoContract> {

	/**
	 * Neither the constructor nor create checks this for null, so a null module fails only when
	 * get() reaches the proxy and calls its method.
	 */
	private final LegalInformationModule module;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<ResourceProvider> resourcesRepositoryProvider;

	public LegalInformationPresenterProvider(LegalInformationModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ResourceProvider> resourcesRepositoryProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.resourcesRepositoryProvider = resourcesRepositoryProvider;
	}

	@Override
	public LegalInfoContract get() {
		// Hands over the stored providers without resolving them; provideInstance resolves them on
		// every call.
		return provideInstance(this.module, this.navigatorProvider, this.configurationRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.resourcesRepositoryProvider);
	}

	public static LegalInformationPresenterProvider create(LegalInformationModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ResourceProvider> resourcesRepositoryProvider) {
		return new LegalInformationPresenterProvider(module, navigatorProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider);
	}

	/**
	 * Arguments are evaluated left to right, so the navigator is resolved first and the resources
	 * last. If any provider throws, the module is never called.
	 */
	public static LegalInfoContract provideInstance(LegalInformationModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ResourceProvider> resourcesRepositoryProvider) {
		return proxyProvideLegalInformationPresenter$app_release(module, navigatorProvider.get(), configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), resourcesRepositoryProvider.get());
	}

	public static LegalInfoContract proxyProvideLegalInformationPresenter$app_release(LegalInformationModule instance, Navigator navigator, AppConfig configurationRepository, Tracker calnovoAnalyticsRepository, ResourceProvider resourcesRepository) {
		// A null result from the module becomes a NullPointerException with the fixed message
		// instead of reaching whoever asked for the presenter.
		return Preconditions.checkNotNull(instance.provideLegalInformationPresenter$app_release(navigator, configurationRepository, calnovoAnalyticsRepository, resourcesRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
